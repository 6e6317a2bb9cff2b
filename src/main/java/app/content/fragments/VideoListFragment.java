/*
 * Shows a fixed grid of videos. Two parallel static tables give each video's id and title,
 * VideoAdapter turns each position into a VideoItemView with a thumbnail and a title, and a tap
 * opens VDOViewActivity with that video's id. As a TitleProvider the fragment always reports one
 * fixed title.
 */
package app.content.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.title.TitleProvider;

import com.bumptech.glide.Glide;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.VDOViewActivity;
import com.jallavik.android.doctorme.widget.ExpandGridView;

public class VideoListFragment extends Fragment implements TitleProvider {

    private String firstArg;
    private String secondArg;
    private ExpandGridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        gridView = view.findViewById(R.id.grid);

        VideoAdapter adapter = new VideoAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), VDOViewActivity.class);
                // The grid position indexes youtubeIds directly, the same index getItem and
                // getView use, so the opened video matches the tapped cell.
                intent.putExtra("CONTENT_ID", VideoAdapter.youtubeIds[position]);
                // The activity is started through the context rather than through the fragment's
                // own startActivity.
                getContext().startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public String getTitle(Context context) {
        // The same fixed title is returned whatever context is passed.
        return "สุขภาพน่ารู้";
    }

    public static class VideoAdapter extends BaseAdapter {

        /**
         * The tables are read by position. youtubeIds and titles are parallel, with entry i of one
         * belonging to entry i of the other; both hold 13 entries, so any edit must keep them
         * aligned.
         */
        public static String[] youtubeIds = new String[]{
                "TD_8nPDyqNA",
                "_V-BWhSBd_I",
                "ys_NoBAg1ZA",
                "54rWj7M2XUU",
                "C1mywOmD5n0",
                "V7TWrFqqAsI",
                "_ZDlmvKhvzc",
                "xHfaUcxPcG8",
                "xbozbpG69yw",
                "5dTEwwc26DM",
                "tvxuPRUctFQ",
                "qKOa6J0IWYo",
                "K_hweCcu8wY"
        };

        public static String[] titles = new String[]{
                "การรับมือภาวะลองโควิด (Long covid)",
                "กลุ่มเสี่ยงที่ยังไม่รับวัคซีนโควิด",
                "โรคประจำตัวแบบนี้ ถ้าติดโควิด 19 อาการรุนแรง",
                "ทำงานดีไม่มีเจ็บตัว (การออกกำลังกายเพื่อป้องกันอาการออฟฟิสซินโดรม)",
                "รักกันให้ใจเต้นตึกตึก (การออกกำลังกาย)",
                "เขาเศร้า เราทำอย่างไร (ความรู้เรื่องโรคซึมเศร้า)",
                "คลีนชัวร์ๆ ไม่มั่วนิ่ม (อาหารคลีน)",
                "โกรธคือโง่ โมโหคือบ้า (การจัดการความโกรธ)",
                "กระส่ายกระสับ นอนไม่หลับ ทำไงดี",
                "กินช่วยชะลอความชรา",
                "เบาหวานแล้วไง ออกกำลังยังไงดี",
                "มันดี มันไม่ดี กินไขมันอะไรดี",
                "โรคไตแล้วไง ออกกำลังยังไงดี"
        };

        private Context context;
        /**
         * This is the number of cells the grid shows; the one-argument constructor uses every id.
         */
        private int count;

        public VideoAdapter(Context context) {
            this.context = context;
            this.count = youtubeIds.length;
        }

        /**
         * The count must not exceed youtubeIds.length, since each cell indexes both tables by
         * position.
         */
        public VideoAdapter(Context context, int count) {
            this.context = context;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            // The item is the id at the position, and getItemId returns the position itself.
            return youtubeIds[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            VideoItemView itemView;
            // A recycled view is cast back to VideoItemView, which holds because getView returns
            // nothing else.
            if (view == null) {
                itemView = new VideoItemView(context);
            } else {
                itemView = (VideoItemView) view;
            }

            // Rebinding a recycled view replaces its thumbnail and title with those of the new
            // position.
            itemView.showVideo(i);

            return itemView;
        }
    }

    public static class VideoItemView extends FrameLayout {
        private Context context;
        private ImageView thumbnail;
        private TextView titleText;

        public VideoItemView(Context context) {
            super(context);
            this.context = context;

            LayoutInflater.from(context).inflate(R.layout.item_video, this);
            // The layout is inflated into this view; while the view is unattached, getRootView()
            // returns the view itself, so both lookups search the inflated children.
            this.thumbnail = getRootView().findViewById(R.id.thumbnail);
            this.titleText = getRootView().findViewById(R.id.text);
        }

        public void showVideo(int videoNo) {
            // The thumbnail address is built from the video id. Glide loads it off the main
            // thread, and a new load into the same ImageView replaces any earlier request for it.
            Glide.with(context)
                    .load("https://img.youtube.com/vi/" + VideoAdapter.youtubeIds[videoNo] + "/hqdefault.jpg")
                    .into(this.thumbnail);
            this.titleText.setText(VideoAdapter.titles[videoNo]);
        }
    }
}
