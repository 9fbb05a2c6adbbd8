/*
 * Signs in with a code passed in by the launching Intent and, on success, stores the user and
 * opens DetailActivity. The "code" extra is prefixed with "[CODE]" and sent with an empty
 * password. The activity calls finish right after starting the request, so the callback runs after
 * finish has already been called.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drasarel.FinalHttp;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.T;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.R;
import melvodor.facesign.bean.User;

public class OtherEmbeddedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_embedded);

        // The launching Intent must carry extras. Without them getExtras() returns null and this
        // line throws.
        String code = getIntent().getExtras().getString("code");
        FinalHttp.with(ApiService.class)
                .login("[CODE]" + code, "", "LOGIN")
                .compose(FinalHttp.<User>progress(true))
                .subscribe(new FinalHttp.Callback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getResult() == ResultCode.SUCCESS) {
                            user.setPassword("");
                            App.get().setUser(user);
                            startActivity(new Intent(getBaseContext(), DetailActivity.class));
                        } else {
                            T.showLong(getBaseContext(), user.getComment());
                        }
                    }
                });
        // finish is called before the login result arrives, so this screen closes whether or not
        // the sign-in succeeds.
        finish();
    }
}
