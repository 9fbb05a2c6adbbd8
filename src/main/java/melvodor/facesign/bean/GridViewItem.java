/*
 * Plain holder pairing a bitmap with its title for one grid cell.
 */
package melvodor.facesign.bean;

import android.graphics.Bitmap;

public class GridViewItem {

    public Bitmap bitmap;
    public String title;

    public GridViewItem() {
    }

    public GridViewItem(Bitmap bitmap, String title) {
        this.bitmap = bitmap;
        this.title = title;
    }
}
