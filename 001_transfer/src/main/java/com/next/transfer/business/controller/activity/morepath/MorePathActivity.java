/*
 * Presents a menu of file categories and turns each tap into a navigation step: one click handler,
 * wired by Butter Knife, either closes the screen or starts another screen and, for media
 * categories, tells it which category to list through an Intent extra.
 */
package com.next.transfer.business.controller.activity.morepath;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.next.transfer.R;
import com.next.transfer.business.controller.activity.mediafile.MediaFileActivity;
import com.next.transfer.business.controller.activity.packagefile.PackageActivity;
import com.next.transfer.frame.controller.BaseActivity;

/**
 * Category screen. Each entry opens MediaFileActivity with a Mode code from 2 to 7, or
 * opens PackageActivity.
 */
public class MorePathActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // This layout must contain every id in the OnClick list, because the binding looks each
        // one up as required and throws IllegalStateException if any is absent.
        return R.layout.activity_more_path;
    }

    /**
     * A new button needs its id in this list and a matching case in the switch; the switch has no
     * default, so an id listed here without a case is silently ignored.
     */
    @OnClick({R.id.btn_back,
    R.id.btn_music,
    R.id.btn_package,
    R.id.btn_picture,
    R.id.btn_video,
    R.id.btn_word,
    R.id.btn_zip,
    R.id.btn_apk})
    public void onClick(View view){
        // Stays null for btn_back, which only finishes the activity.
        Intent i = null;
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_picture:
                i = new Intent(this, MediaFileActivity.class);
                // Picture is Mode 2 and music is Mode 3 here and in MainActivity, so the two
                // screens must keep these codes matching.
                i.putExtra("Mode",MediaFileActivity.MODE_PICTURE);
                // Only the picture entry sends isScan; the other media modes leave that extra
                // unset.
                i.putExtra("isScan",false);
                startActivity(i);
                break;
            case R.id.btn_music:
                i = new Intent(this, MediaFileActivity.class);
                i.putExtra("Mode",MediaFileActivity.MODE_MUSIC);
                startActivity(i);
                break;
            case R.id.btn_video:
                i = new Intent(this, MediaFileActivity.class);
                i.putExtra("Mode",MediaFileActivity.MODE_VIDEO);
                startActivity(i);
                break;
            case R.id.btn_word:
                i = new Intent(this, MediaFileActivity.class);
                i.putExtra("Mode",MediaFileActivity.MODE_WORD);
                startActivity(i);
                break;
            case R.id.btn_apk:
                i = new Intent(this, MediaFileActivity.class);
                i.putExtra("Mode",MediaFileActivity.MODE_APK);
                startActivity(i);
                break;
            case R.id.btn_zip:
                i = new Intent(this, MediaFileActivity.class);
                i.putExtra("Mode",MediaFileActivity.MODE_ZIP);
                startActivity(i);
                break;
            case R.id.btn_package:
                // The package screen is started with no extras.
                i = new Intent(this,PackageActivity.class);
                startActivity(i);
                break;
        }
    }
}
