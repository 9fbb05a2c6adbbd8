/*
 * Adapts a list of maps to grid cells. Each entry provides the GridViewItem stored under the key
 * "item", whose bitmap and title fill a recycled or newly inflated cell.
 */
package melvodor.facesign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import melvodor.facesign.R;
import melvodor.facesign.bean.GridViewItem;

/**
 * Cells of a grid or gallery: each "item"'s bitmap over its title.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, GridViewItem>> list;

    public GridAdapter(Context context, ArrayList<HashMap<String, GridViewItem>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GridViewItem getItem(int position) {
        // Only the "item" key is read; a map without that key yields null, and getView then fails
        // on item.bitmap.
        return list.get(position).get("item");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when no recycled view is offered. A reused cell shows its old
        // content until both setters below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.i_grid, parent, false);
        }
        GridViewItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(item.bitmap);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);
        return convertView;
    }
}
