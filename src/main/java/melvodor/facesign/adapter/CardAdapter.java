/*
 * Supplies a ViewPager with one rounded image page per string in the list, loading each through
 * Glide from the path App.getPath gives for that string. instantiateItem adds the view to the
 * pager and returns it as its own key, so isViewFromObject matches by identity and destroyItem
 * removes that same view.
 */
package melvodor.facesign.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drasarel.widget.image.RoundedImageView;

import java.util.List;

import melvodor.facesign.App;
import melvodor.facesign.R;

/**
 * Pager adapter showing card images
 */
public class CardAdapter<T extends String> extends PagerAdapter {

    private List<T> list;

    public CardAdapter(List<T> banners) {
        list = banners;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so instantiateItem is never asked for one.
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(View convertView, int location) {
        ViewPager vp = (ViewPager) convertView;
        RoundedImageView view = (RoundedImageView) LayoutInflater.from(convertView.getContext()).inflate(R.layout.i_card, null);
        // The card_front drawable shows until the bitmap arrives.
        Glide.with(convertView.getContext()).load(App.getPath(list.get(location))).asBitmap().placeholder(R.drawable.card_front).into(view);
        vp.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
