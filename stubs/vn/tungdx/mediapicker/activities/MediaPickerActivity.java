// Stands in for the media-picker library's picker: lists the device's videos no longer than the options allow; a tap returns that one.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {
    public static final String EXTRA_MEDIA_OPTIONS = "MEDIA_OPTIONS";
    public static final String EXTRA_MEDIA_SELECTED = "MEDIA_SELECTED";

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class).putExtra(EXTRA_MEDIA_OPTIONS, options), requestCode);
    }

    @SuppressWarnings("unchecked")
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        return (List<MediaItem>) data.getSerializableExtra(EXTRA_MEDIA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaOptions options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_MEDIA_OPTIONS);
        String selection = null;
        String[] args = null;
        if (options.maxVideoDuration > 0) {
            selection = MediaStore.Video.Media.DURATION + " <= ?";
            args = new String[]{String.valueOf(options.maxVideoDuration)};
        }
        final List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION}, selection, args, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                names.add(c.getString(1) + "  " + (c.getLong(2) + 500) / 1000 + "秒");
            }
            c.close();
        }

        // This plain text list of names with rounded seconds stands where the library shows a
        // thumbnail grid, and one tap returns that single video at once, so this picker never
        // hands back several items or photos.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<MediaItem> picked = new ArrayList<>();
                picked.add(new MediaItem(MediaItem.VIDEO, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ids.get(position))));
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_MEDIA_SELECTED, picked));
                finish();
            }
        });
        TextView empty = new TextView(this);
        empty.setText(options.maxVideoDuration > 0 ? "没有不超过" + options.maxVideoDuration / 1000 + "秒的视频" : "没有视频");
        empty.setTextColor(Color.DKGRAY);
        empty.setPadding(32, 32, 32, 32);
        setTitle("选择视频");
        if (names.isEmpty()) {
            setContentView(empty);
        } else {
            setContentView(list);
        }
    }
}
