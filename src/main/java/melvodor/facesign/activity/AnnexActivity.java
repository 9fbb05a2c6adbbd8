/*
 * Screen with two grids of attachment tiles, video and photo, that share one adapter built from
 * five title and icon pairs. Tapping a video-grid tile opens a popup whose buttons all route to
 * onClickListener. That listener launches video capture, still capture or gallery picking by
 * button id and names output files from the button's tag. Tapping a photo-grid tile only toasts
 * its position. Camera and storage permissions are requested at the end of loadData if either is
 * missing.
 */
package melvodor.facesign.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasarel.util.T;
import com.drasarel.widget.popupwindow.Popwindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import melvodor.facesign.R;
import melvodor.facesign.adapter.GridAdapter;
import melvodor.facesign.bean.GridViewItem;

public class AnnexActivity extends Activity {
    /**
     * Parallel arrays: loadData indexes iv_image with the title loop counter, so both arrays must
     * keep the same length.
     */
    private String[] tv_title = {"照片", "视频", "照片1", "照片2", "照片3"};
    private Integer[] iv_image = {R.drawable.upload_icon_img, R.drawable.upload_icon_video, R.drawable.upload_icon_img, R.drawable.upload_icon_img, R.drawable.upload_icon_img};
    @BindView(R.id.grid_video)
    GridView grid_video;
    @BindView(R.id.grid_photo)
    GridView grid_photo;

    private static final int REQUEST_CAMERA = 1;//写sd卡和相机权限
    private static String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView so the grid views exist to be bound before
        // loadData uses them.
        setContentView(R.layout.activity_annex);
        ButterKnife.bind(this);
        loadData();
    }

    private void loadData() {

        // Each tile is wrapped in a map under the key item, the shape GridAdapter receives.
        ArrayList<HashMap<String, GridViewItem>> videolists = new ArrayList<>();
        for (int i = 0; i < tv_title.length; i++) {
            HashMap<String, GridViewItem> map = new HashMap<>();
            Bitmap tempbitbmap = BitmapFactory.decodeResource(getResources(),
                    iv_image[i]);
            GridViewItem gridViewItem = new GridViewItem(tempbitbmap, tv_title[i]);
            map.put("item", gridViewItem);
            videolists.add(map);
        }


        // 创建自定义适配器
        final GridAdapter gridvideoAdapter = new GridAdapter(AnnexActivity.this, videolists);
        grid_video.setAdapter(gridvideoAdapter);
        grid_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions 3 and 4 pass true and positions 0 to 2 pass false, together with the
                // position itself, to the popup.
                boolean viewflag = position > 2 ? true : false;

                showPopFormBottom(view, viewflag, position);//展示弹窗;

            }
        });

        // The same adapter instance backs both grids, so they show identical tiles.
        grid_photo.setAdapter(gridvideoAdapter);
        grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T.showLong(getBaseContext(), position + "");
            }
        });

        verifyCameraPermission(this);//相机权限
    }

    //填充弹出层
    public void showPopFormBottom(View parent, boolean viewflag, int value) {
        // The popup gets this activity's onClickListener, so its button presses are handled below.
        Popwindow popupWindow = new Popwindow(AnnexActivity.this, onClickListener, viewflag, value);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    //动态获取权限
    public static void verifyCameraPermission(Activity activity) {
        // Check if we have write and camera permission
        int write_permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera_permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // A request is made when either permission is missing, and it asks for both at once.
        if (write_permission != PackageManager.PERMISSION_GRANTED || camera_permission != PackageManager.PERMISSION_GRANTED) {
            //如果没有写sd卡或相机权限
            //申请写sd卡和相机权限
            ActivityCompat.requestPermissions(activity, CAMERA, REQUEST_CAMERA);
        }
    }


    /**
     * 按钮监听事件的实现
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag becomes the file base name under /sm/ on external storage.
            // For example, a tag of 3 gives /sm/3.3gp for video or /sm/3.jpg for a photo.
            switch (v.getId()) {
                case R.id.btn_view_photo:
                    T.showLong(getBaseContext(), "btn_view_photo" + v.getTag());
                    Intent intent1 = new Intent();
                    intent1.setAction("android.media.action.VIDEO_CAPTURE");
                    intent1.addCategory("android.intent.category.DEFAULT");
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/sm/" + v.getTag() + ".3gp");
                    // Uri.fromFile gives a file URI for the capture app to write its output to.
                    Uri uri1 = Uri.fromFile(file1);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri1);

                    // Video capture and gallery picking use request codes 0 and 1, while still
                    // capture is started without expecting a result.
                    startActivityForResult(intent1, 0);
                    break;

                case R.id.btn_take_photo:
                    T.showLong(getBaseContext(), "btn_take_photo" + v.getTag());
                    Intent intent = new Intent();
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    intent.addCategory("android.intent.category.DEFAULT");
                    File file = new File(Environment.getExternalStorageDirectory() + "/sm/" + v.getTag() + ".jpg");
                    Uri uri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                    startActivity(intent);
                    break;

                case R.id.btn_pick_photo:

                    T.showLong(getBaseContext(), "btn_pick_photo" + v.getTag());

                    Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent2, 1);// 采用Activity带参跳转
                    break;

                default:
            }
        }

    };

}
