// Stand-in for the Android Image Cropper's CropImage: a crop result is the Uri its result Intent carries.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data.getData());
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
