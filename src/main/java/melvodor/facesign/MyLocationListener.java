/*
 * Location callback that forwards each fix to the server as an UPDATE_GPS request for the current
 * user and logs the reply's comment on success.
 */
package melvodor.facesign;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.drasarel.FinalHttp;

import melvodor.facesign.bean.Bean;
import melvodor.facesign.bean.User;

/**
 * 百度定位.
 */
public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        User user = App.get().getCurrentUser();
        // Latitude and longitude go as decimal strings and the radius is truncated by the int
        // cast, so 35.7 becomes 35; the fix time is sent as the SDK reports it.
        FinalHttp.with(ApiService.class).gps(user.getS_id(), user.getUser_id(), "UPDATE_GPS", "1",
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                String.valueOf((int) location.getRadius()),
                String.valueOf(location.getTime()))
                .compose(FinalHttp.progress(false))
                .subscribe(new FinalHttp.Callback<Bean>() {
                    @Override
                    public void onSuccess(Bean bean) {
                        Log.d("GPS", bean.getComment());
                    }
                });
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
}
