/*
 * Lists the contents whose ids appear in the parent Content's related list. onCreate reads that
 * Content from the "CONTENT" argument, and onCreateView resolves the ids through
 * ContentFactory.getContentsByIds and hands the result to a RecyclerView adapter. Each row shows a
 * title and a type name. A tap logs a "select_related_content" analytics event with the tapped
 * item and the parent, then opens ContentActivity for the tapped id.
 */
package app.content.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.analytics.ContentFactory;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.model.Content;

import java.util.ArrayList;

public class RelatedContentFragment extends Fragment {

    private Content content;
    private ArrayList contents;
    RecyclerView recyclerView;
    private ContentListAdapter adapter;

    /**
     * The parent content is stored under "CONTENT", which onCreate reads back.
     */
    public static RelatedContentFragment newInstance(Content content) {
        RelatedContentFragment instance = new RelatedContentFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("CONTENT", content);
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.related_contents, container, false);

        ContentFactory contentFactory = new ContentFactory(getContext());
        // Reads content, which is only assigned in onCreate. It must already be set when the view is
        // created.
        contents = contentFactory.getContentsByIds(content.related.toArray(new String[content.related.size()]));

        // The adapter keeps a reference to the same list the fragment holds in contents.
        this.adapter = new ContentListAdapter(contents);
        recyclerView = (RecyclerView) view.findViewById(R.id.contents);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.adapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before onCreateView, so content is ready when the related ids are read there.
        this.content = (Content) getArguments().getSerializable("CONTENT");
    }

    /**
     * The adapter holds a raw list whose items are cast to Content on bind; null entries are left
     * unbound.
     */
    class ContentListAdapter extends RecyclerView.Adapter {

        ArrayList items;

        public ContentListAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // A null entry is skipped, so neither the texts nor the holder's content are set for
            // it.
            Content content = (Content) items.get(position);

            if (content != null) {
                // The holder stores the item so its click listener, built once in the constructor,
                // reports whichever content was bound last.
                contentHolder.setContent(content);

                contentHolder.titleView.setText(content.title);
                // getTypeName gets the fragment's context through getContext.
                contentHolder.subtitleView.setText(content.getTypeName(getContext()));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_item, parent, false);

            // Every holder comes from here, which makes the cast in onBindViewHolder hold.
            return new ContentViewHolder(v);
        }

    }


    /**
     * Row holder that keeps the bound Content for its click handler.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final LinearLayout container;
        Content content;

        public ContentViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here content is the holder's bound item, while
                    // RelatedContentFragment.this.content is the parent whose related list is
                    // shown.
                    Bundle params = new Bundle();
                    params.putString("item_id", content.contentId);
                    params.putString("item_name", content.title);
                    params.putString("content_type", content.type);
                    params.putString("parent_item_id", RelatedContentFragment.this.content.contentId);
                    params.putString("parent_item_name", RelatedContentFragment.this.content.title);
                    params.putString("parent_content_type", RelatedContentFragment.this.content.type);

                    Analytics.logEventEverywhere("select_related_content", params);

                    Intent contentIntent = new Intent(getContext(), ContentActivity.class);
                    contentIntent.putExtra("CONTENT_ID", content.contentId);
                    startActivity(contentIntent);
                }
            });

            titleView = (TextView) view.findViewById(R.id.titleView);
            subtitleView = (TextView) view.findViewById(R.id.subtitleView);
            container = (LinearLayout) view.findViewById(R.id.container);
            // The row's container is forced visible whatever the content_item layout sets.
            container.setVisibility(View.VISIBLE);
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }
}
