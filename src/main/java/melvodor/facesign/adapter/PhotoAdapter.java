/*
 * Builds each page on demand from the item's toString and removes it from the container when the
 * pager discards it. The page view itself serves as the page's key object.
 */
package melvodor.facesign.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Pager of pictures, one SimpleDraweeView a page showing the item's address.
 */
public class PhotoAdapter<T> extends PagerAdapter {
    private final List<T> list;

    public PhotoAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        T item = list.get(position);
        // A null item passes a null URI instead of calling toString on null.
        view.setImageURI(item == null ? null : item.toString());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
