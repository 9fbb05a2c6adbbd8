/*
 * Shows the help screen and wires the top bar so its action item opens SettingActivity; every
 * creation also writes false under Const.KEY_FRIST through FinalKit.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasarel.FinalKit;
import com.drasarel.widget.TopBar;

import melvodor.facesign.Const;
import melvodor.facesign.R;

/**
 * 使用帮助. Once shown, MainActivity stops opening it on start; its top-bar action opens the
 * settings.
 */
public class HelpActivity extends Activity implements TopBar.ActionClickListener {

    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, because topBar is looked up in the inflated layout
        // and stays null until then, which would break the listener call below.
        ButterKnife.bind(this);
        topBar.setOnActionClickListener(this);
        FinalKit.putBoolean(Const.KEY_FRIST, false);
    }

    @Override
    public void onActionClick(View v, int position) {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
