// Stands in for the photo-picker library's pager: pages through the given photos, can delete one, and returns the rest under "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_SHOW_DELETE = "show_delete";

    private ArrayList<String> paths;
    private ViewPager pager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_PHOTOS));
        title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(Color.WHITE);
        pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoPagerActivity.this);
                Glide.with(PhotoPagerActivity.this).load(new File(paths.get(position))).fitCenter().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));

        Button delete = new Button(this);
        delete.setText("删除");
        delete.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_DELETE, false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current photo is taken out at once, whereas the library's pager asks for
                // confirmation when only one photo is left and otherwise offers an undo.
                paths.remove(pager.getCurrentItem());
                if (paths.isEmpty()) {
                    onBackPressed();
                    return;
                }
                pager.getAdapter().notifyDataSetChanged();
                showTitle();
            }
        });
        PhotoPickerActivity.setBarAndContent(this, title, delete, pager);
        showTitle();
    }

    private void showTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, paths));
        super.onBackPressed();
    }
}
