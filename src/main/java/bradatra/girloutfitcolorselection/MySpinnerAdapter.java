/*
 * Adapter that fills a list widget with images given as drawable resource ids, one row per array
 * entry. Each row's image forwards clicks to MainActivity.adapt with the row position and the mode
 * passed to the constructor, so the hosting activity must be a MainActivity or the cast fails.
 */
package bradatra.girloutfitcolorselection;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class MySpinnerAdapter extends BaseAdapter {

    int[] images;
    int adaptMode;
    Activity activity;

    public MySpinnerAdapter(Activity context, int[] images, int adapt) {
        this.images = images;
        this.activity = context;
        this.adaptMode = adapt;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    /**
     * Static, so it is shared by every instance and replaced by each constructor call; getView
     * uses whichever inflater was set last.
     */
    private static LayoutInflater inflater = null;

    public static class ViewHolder {
        public ImageView image;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call; the recycled view argument is not reused.
        View vi = inflater.inflate(R.layout.imagelayout, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.image = vi.findViewById(R.id.spinnerImage);
        holder.image.setImageResource(images[position]);
        vi.setTag(holder);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity).adapt(position, adaptMode);
               
            }
        });


        return vi;
    }
}
