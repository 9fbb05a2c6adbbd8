/*
 * Lists locally stored tasks in pages of ten and lets the user sign in again with a tapped task's
 * code and password. onResume and pull-to-refresh reload page 0 and replace the list, while
 * pull-up loads the next page and appends it. Both paths go through load, which queries the
 * database on the io scheduler and updates the shared mList and adapter on the main thread.
 * Tapping a row calls the login API and, on success, stores the user in App and opens
 * DetailActivity. The top-bar action deletes every stored Task row and empties the list.
 */
package melvodor.facesign.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.drasarel.FinalDb;
import com.drasarel.FinalHttp;
import com.drasarel.FinalKit;
import com.drasarel.http.bean.ResultCode;
import com.drasarel.util.T;
import com.drasarel.widget.TopBar;
import com.drasarel.xutils.ex.DbException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import melvodor.facesign.ApiService;
import melvodor.facesign.App;
import melvodor.facesign.Const;
import melvodor.facesign.R;
import melvodor.facesign.adapter.TaskAdapter;
import melvodor.facesign.bean.Task;
import melvodor.facesign.bean.User;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryActivity extends Activity implements TopBar.ActionClickListener {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.pull_view_frame)
    PtrClassicFrameLayout mPullViewFrame;
    @BindView(R.id.list_view)
    ListView mListView;

    TaskAdapter mTaskAdapter;
    List<Task> mList;
    FinalDb db;

    /**
     * Starts at -1 and load(false) resets it to 0 before any query. Each load(true) increments it
     * before reading, so pages run 0, 1, 2 and so on.
     */
    int page = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        this.mList = new ArrayList<>();

        mTopBar.setOnActionClickListener(this);
        mListView.setAdapter(this.mTaskAdapter = new TaskAdapter(mList));
        // The database file lives under the disk cache's "database" directory.
        this.db = FinalDb.create(this, FinalKit.getDiskCacheDir("database"), Const.APP_DB_NAME);
        mPullViewFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                load(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                load(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load(false);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mList, so it relies on the adapter rows
        // matching mList order.
        final Task task = this.mList.get(position);
        // The login name is the stored task code prefixed with "[CODE]", the same format
        // MainActivity sends.
        FinalHttp.with(ApiService.class)
                .login("[CODE]" + task.getTaskCode(), task.getPassword(), "LOGIN")
                .compose(FinalHttp.<User>progress(true))
                .subscribe(new FinalHttp.Callback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        if (user.getResult() == ResultCode.SUCCESS) {
                            // The password from the stored task is copied onto the returned user
                            // before that user is handed to App.
                            user.setPassword(task.getPassword());
                            App.get().setUser(user);
                            startActivity(new Intent(getBaseContext(), DetailActivity.class));
                        } else {
                            T.showLong(getBaseContext(), user.getComment());
                        }
                    }
                });
    }

    private void load(final boolean more) {
        if (more) {
            // Example: after page 0, a load(true) makes page 1, and the query uses offset 10 and
            // limit 10.
            this.page++;
        } else {
            this.page = 0;
        }

        // The first subscribeOn puts the query on the io scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe side effect, autoRefresh, run on the
        // main thread. observeOn delivers the list on the main thread.
        Observable.create(new Observable.OnSubscribe<List<Task>>() {
            @Override
            public void call(Subscriber<? super List<Task>> subscriber) {
                try {
                    // On DbException the trace is printed, nothing is emitted and the stream just
                    // completes, so mList stays as it was.
                    subscriber.onNext(db.selector(Task.class).offset(page * 10).limit(10).findAll());
                } catch (DbException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mPullViewFrame.autoRefresh();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Task>>() {
                    @Override
                    public void call(List<Task> list) {
                        // A refresh replaces the list contents, and a load-more appends to them.
                        if (!more) {
                            mList.clear();
                        }
                        if (list != null) {
                            mList.addAll(list);
                        }

                        mTaskAdapter.notifyDataSetChanged();

                        // Ends the pull indicator, whether the user started it or autoRefresh did
                        // in doOnSubscribe.
                        if (mPullViewFrame.isRefreshing()) {
                            mPullViewFrame.refreshComplete();
                        }
                    }
                });


    }

    @Override
    public void onActionClick(View v, int position) {
        try {
            // The in-memory list is cleared below even if this delete throws.
            db.delete(Task.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        mList.clear();
        mTaskAdapter.notifyDataSetChanged();
    }
}
