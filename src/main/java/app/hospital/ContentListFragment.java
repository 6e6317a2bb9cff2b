/*
 * Shows the content items of one type in a RecyclerView and keeps the list in step with local
 * "bookmark" broadcasts. newInstance puts the content type and reference event into the arguments.
 * onCreate reads them back and registers bookmarkReceiver, and onDestroy unregisters it.
 * onCreateView builds the adapter and views, then calls refreshContent, which fills the adapter
 * from loadContent. Subclasses change the behaviour by overriding loadContent, updateWishlist,
 * getEventName, getTitle and the layout ids. Tapping a row logs an analytics event under
 * getEventName and opens ContentActivity for that content.
 */
package app.hospital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.ContentFactory;
import app.analytics.ContentViewFactory;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.widget.LinearLayoutManagerWithSmoothScroller;

import app.title.TitleProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContentListFragment extends Fragment implements TitleProvider {

    protected String contentType;
    protected String referenceEvent;
    protected ContentAdapter adapter;
    /**
     * Last list returned by loadContent; bindItem reads featured state, title and icon from it by
     * position, apart from adapter.items.
     */
    protected ArrayList contents;
    protected RecyclerView recyclerView;
    protected RelativeLayout emptyView;
    /**
     * When true every row is drawn title-only, even for featured items.
     */
    private boolean compact = false;

    /**
     * Either value may be null; a null reference event later becomes "" in getEventName.
     */
    public static ContentListFragment newInstance(String contentType, String referenceEvent) {

        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("content_type", contentType);
        args.putString("reference_event", referenceEvent);
        fragment.setArguments(args);

        // The same keys are read back in onCreate; these direct assignments cover use before then.
        fragment.contentType = contentType;
        fragment.referenceEvent = referenceEvent;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);

        adapter = createAdapter();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        recyclerView.setAdapter(adapter);

        emptyView = (RelativeLayout) view.findViewById(R.id.empty_view);

        // Runs after emptyView is found, because refreshContent may make it visible.
        refreshContent();

        return view;
    }

    @Override
    public void onDestroy() {

        // Removes the receiver registered in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bookmarkReceiver);

        super.onDestroy();
    }

    public ContentAdapter createAdapter() {
        return new ContentAdapter(new ArrayList());
    }

    /**
     * Collections.sort is stable, so the second sort decides the order, and items it treats as
     * equal keep the order set by the hit-score sort.
     */
    public ArrayList loadContent() {
        ContentFactory contentFactory = new ContentFactory(getContext());
        ArrayList list = contentFactory.getContentsByType(contentType);
        Collections.sort(list, new Content.HitScoreComparator());
        Collections.sort(list, new Content.FeaturedFirstComparator());

        return list;
    }

    public int getItemLayoutId() {
        return R.layout.item_card;
    }

    public int getLayoutId() {
        return R.layout.fragment_content_list;
    }

    public String getEventName() {
        return referenceEvent == null ? "" : referenceEvent;
    }

    /**
     * Empty here; bookmarkReceiver calls it so a subclass can add or remove rows in adapter.items
     * before the adapter is notified.
     */
    public void updateWishlist(ArrayList items, ContentAdapter adapter, Content content) {

    }

    public void refreshContent() {

        // adapter.items is its own list, separate from contents, so copying with addAll lets
        // subclasses edit rows without changing contents.
        adapter.items.clear();
        contents = loadContent();
        adapter.items.addAll(contents);
        adapter.notifyDataSetChanged();

        if (adapter.items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only "bookmark" actions are handled, matching the filter registered in onCreate.
            if (intent.getAction().equals("bookmark")  ) {

                // The received item is passed with the current contents and adapter to
                // updateWishlist, then the whole list is redrawn.
                Content c = (Content) intent.getSerializableExtra("content");
                updateWishlist(contents, adapter, c);
                adapter.notifyDataSetChanged();

                // Shows the empty view when an update has removed the last row.
                if (adapter.getItemCount() == 0)
                    emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public String getTitle(Context context) {
        ContentViewFactory cvf = new ContentViewFactory(context);
        return cvf.getTitleForType(contentType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle args = getArguments();
            contentType = args.getString("content_type");
            referenceEvent = args.getString("reference_event");
        }
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bookmarkReceiver, new IntentFilter("bookmark"));

    }

    /**
     * Adapter over its own items list; every holder it creates is a CardViewHolder inflated from
     * getItemLayoutId.
     */
    protected class ContentAdapter extends RecyclerView.Adapter {

        ArrayList items;

        public ContentAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((BaseViewHolder) holder, position);
        }

        public void bindItem(BaseViewHolder holder, int position) {

            Content item = (Content) items.get(position);

            if (item == null)
                return;
            // Keeps contents.get(position) below in range, since adapter.items can grow past
            // contents when updateWishlist adds rows.
            if (position >= contents.size())
                return;

            // INVISIBLE rather than GONE keeps the marker's space, so titles line up across rows.
            holder.thumbnail.setVisibility(item.active ? View.VISIBLE : View.INVISIBLE);

            Content content = (Content) contents.get(position);
            CardViewHolder cardHolder = holder instanceof CardViewHolder ? (CardViewHolder) holder : null;

            // Example: a featured item in a non-compact list takes the image branch. The same item
            // with compact set, or any non-featured item, shows the text title and hides the card.
            if (compact || !content.featured) {
                // Title only
                holder.titleView.setText(item.title);
                if (cardHolder != null) {
                    cardHolder.detailLayout.setVisibility(View.VISIBLE);
                    cardHolder.cardView.setVisibility(View.GONE);
                }
            } else if (cardHolder != null) {
                // Image only
                cardHolder.detailLayout.setVisibility(View.GONE);
                cardHolder.cardView.setVisibility(View.VISIBLE);
                cardHolder.imageTitle.setText(content.title);

                // The drawable is looked up by the name held in content.icon, within this app's
                // package.
                cardHolder.image.setImageResource(getContext().getResources().getIdentifier(
                        content.icon, "drawable", getContext().getPackageName()));
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View previewLayout = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
            CardViewHolder viewHolder = new CardViewHolder(previewLayout);
            return viewHolder;
        }

    }

    /**
     * Base holder that finds the title and marker views and sets the row click handler.
     */
    protected abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView thumbnail;

        public BaseViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.text1);
            thumbnail = (ImageView) view.findViewById(R.id.mark);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped row's adapter position indexes adapter.items, so the click
                    // reports the row as currently listed.
                    int contentIndex = recyclerView.getChildAdapterPosition(v);
                    Content content = (Content) adapter.items.get(contentIndex);

                    Bundle b = new Bundle();
                    b.putInt("index", contentIndex);
                    b.putString("item_id", content.contentId);
                    b.putString("item_name", content.title);
                    b.putString("content_type", content.type);

                    // A bundle to send all info that we know about this user's click
                    Analytics.logEvent(getEventName(), b);

                    // Only the content id is passed on to ContentActivity.
                    Intent intent = new Intent(getContext(), ContentActivity.class);
                    intent.putExtra("CONTENT_ID", content.contentId);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Adds the views for the featured card and for the title-only detail layout, which bindItem
     * switches between.
     */
    protected class CardViewHolder extends BaseViewHolder {

        CardView cardView;
        LinearLayout detailLayout;
        TextView imageTitle;
        ImageView image;

        public CardViewHolder(View view) {

            super(view);

            cardView = (CardView) view.findViewById(R.id.card_view);
            detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
            imageTitle = (TextView) view.findViewById(R.id.image_title);
            image = (ImageView) view.findViewById(R.id.image);

        }
    }

}
