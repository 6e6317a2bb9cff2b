/*
 * Searches content from a screen that lists recently viewed items. Recent content refs are loaded
 * from preferences and also indexed by id. Query text from the SearchView is debounced by RxJava
 * and handled on the main thread by performSearch. performSearch fills the adapter with index
 * hits, with recent items whose title starts with the query when there are no hits, or with every
 * recent item when the query is empty. updateEmptyState then picks which placeholder layout to
 * show. The adapter and the query stream are only created in onCreateOptionsMenu, so searches can
 * only run after the menu is built.
 */
package com.jallavik.android.doctorme.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.analytics.Analytics;
import app.analytics.SearchIndex;
import app.base.BaseActivity;
import app.core.AppPreferences;
import model.ContentField;
import model.ContentFields;
import model.FieldOptions;
import search.SearchResult;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentRef;
import com.jallavik.android.doctorme.widget.SearchInput;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity {

    SearchView searchView;
    ListView resultList;
    SearchResultAdapter resultAdapter;
    AppPreferences preferences;
    /**
     * Recent content refs from preferences, iterated in descending order so the set's own ordering
     * decides which rows come first; replaced by each loadContents call.
     */
    TreeSet contents;
    /**
     * Maps content id to its ContentRef for the same recent set; rebuilt together with contents so
     * the two always match.
     */
    HashMap contentsById;
    /**
     * Index started in onCreate and queried by searchItems.
     */
    SearchIndex searchManager;
    RelativeLayout recentLayout, noResultLayout;
    ImageView clearButton;

    /**
     * Last query given to performSearch; updateEmptyState and every analytics bundle read it, so
     * it is set before the list is refilled.
     */
    private String query = "";
    /**
     * Number of index hits for the last query; it stays 0 when the recent-content fallback fills
     * the list.
     */
    private int resultCount = 0;

    /**
     * The query must not be null; callers pass "" for no query.
     */
    private void updateClearButton(String query) {
        clearButton.setVisibility(query.length() == 0 ? ImageView.GONE : ImageView.VISIBLE);
    }

    /**
     * Wraps each index hit in a SearchItem carrying the hit's fields and score; a null result from
     * the index yields an empty set. Items are kept in a TreeSet, so the ordering of SearchResult
     * decides their order and which hits collapse as equal.
     */
    private TreeSet searchItems(String query) {
        TreeSet results = searchManager.search(query);
        TreeSet items = new TreeSet();

        if(results != null) {
            Iterator iter = results.iterator();
            while(iter.hasNext()) {
                SearchResult r = (SearchResult)iter.next();
                ((ContentField)r.getFields().getMap().get("id")).getValue();
                float score = r.getScore();
                SearchItem item = new SearchActivity.SearchItem(r.getFields(), score);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * A null query skips the title check, so every recent content gets a row.
     */
    private void showAllContents() {
        filterContents(null);
    }

    /**
     * Appends rows without clearing the adapter: one for each recent content whose title starts
     * with the query, a case-sensitive prefix match. Each row gets the same title, id and type
     * fields that index hits carry, so the click handler and the adapter read both kinds of row
     * the same way. Example: "Head" matches "Headache" but not "headache" or "Migraine headache".
     */
    private void filterContents(String query) {
        Iterator iter = contents.descendingSet().iterator();

        while(iter.hasNext()) {
            ContentRef ref = (ContentRef)iter.next();
            String title = ref.getContent().title;
            if(query == null || title.startsWith(query)) {
                ContentFields fields = new ContentFields();
                fields.add(new ContentField("title", title, new FieldOptions(false, true)));
                fields.add(new ContentField("id", ref.getContentId(), new FieldOptions(false, true)));
                fields.add(new ContentField("type", ref.getContent().type, new FieldOptions(false, true)));

                // The ref's timestamp is used as the score; the score only appears in the debug
                // log.
                SearchItem item = new SearchActivity.SearchItem(fields, (float)(long)ref.getTimestamp());
                // Makes the adapter show the recent label instead of the type label.
                item.recent = true;
                resultAdapter.add(item);
            }
        }

        updateEmptyState();
    }

    /**
     * Resets the list and the count, then fills the list in one of three ways. Example: "flu" with
     * 3 index hits gives 3 rows and resultCount 3. With 0 hits, resultCount stays 0 and recent
     * titles starting with "flu" are shown. With "", every recent item is listed.
     */
    private void performSearch(String query) {
        this.query = query;

        updateClearButton(query);
        resultAdapter.clear();
        resultCount = 0;

        if(!query.isEmpty()) {
            TreeSet items = searchItems(query);
            if(items.size() > 0) {
                // Adds items from the highest-ordered down.
                Iterator iter = items.descendingSet().iterator();
                boolean isRecent = true;

                while(iter.hasNext()) {
                    SearchItem item = (SearchActivity.SearchItem)iter.next();
                    ContentFields fields = item.getFields();
                    Map fieldsMap = fields.getMap();

                    // Every indexed hit must carry an "id" field for this lookup.
                    String id = ((ContentField)fieldsMap.get("id")).getValue();
                    if(contentsById.containsKey(id)) {
                        item.recent = isRecent;
                    } else {
                        item.recent = false;
                        isRecent = false;
                    }

                    item.recent = false;
                    resultAdapter.add(item);
                    // Once one row has been added, both placeholder layouts are hidden.
                    updateEmptyState();
                }

                // Counts only index hits; this is the quantity sent to analytics.
                resultCount = items.size();
            } else {
                filterContents(query);
            }
        } else {
            showAllContents();
        }
    }

    /**
     * Hides both placeholders when the list has rows. With no rows, it shows the recent layout for
     * an empty query and the no-result layout for a non-empty one.
     */
    private void updateEmptyState() {
        if(resultAdapter.getCount() > 0) {
            recentLayout.setVisibility(RelativeLayout.GONE);
            noResultLayout.setVisibility(RelativeLayout.GONE);
        } else if(query.isEmpty()) {
            noResultLayout.setVisibility(RelativeLayout.GONE);
            recentLayout.setVisibility(RelativeLayout.VISIBLE);
        } else {
            noResultLayout.setVisibility(RelativeLayout.VISIBLE);
            recentLayout.setVisibility(RelativeLayout.GONE);
        }
    }
    /**
     * Called from onCreate and from every onResume, so the recent data is reread each time the
     * screen comes back to the front.
     */
    private void loadContents() {
        contents = preferences.getRecentContents();
        contentsById = new HashMap();
        Iterator iter = contents.iterator();
        while(iter.hasNext()) {
            ContentRef ref = (ContentRef)iter.next();
            // A later ref with the same id replaces an earlier one in the map.
            contentsById.put(ref.getContentId(), ref);
        }
    }

    public void hideKeyboard() {
        // Hide the keyboard only if a view has focus.
        View view = SearchActivity.this.getCurrentFocus();
        if (view != null) {
            // The keyboard is dismissed through the window token of the focused view.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.search);
        preferences = new AppPreferences(this);
        loadContents();

        SearchInput searchInput = (SearchInput)findViewById(R.id.search_input);
        this.searchView = searchInput.getSearchView();
        this.clearButton = (ImageView)findViewById(R.id.btn_close);
        this.resultList = (ListView)findViewById(R.id.widget_pullrefresh_listview_content);
        this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row needs "id", "title" and "type" fields, which both index hits and the
                // rows built by filterContents provide.
                hideKeyboard();

                Intent intent = new Intent(SearchActivity.this, ContentActivity.class);
                SearchActivity.SearchItem item = (SearchActivity.SearchItem)resultAdapter.getItem(position);
                String contentId = ((ContentField)item.getFields().getMap().get("id")).getValue();
                String title = ((ContentField)item.getFields().getMap().get("title")).getValue();
                String type = ((ContentField)item.getFields().getMap().get("type")).getValue();
                boolean isRecent = item.recent;
                String event = "select_search_result_content";

                // index is the row position in the adapter; quantity is 0 for rows that came from
                // the recent fallback.
                Bundle bundle = new Bundle();
                bundle.putString("search_term", query);
                bundle.putLong("quantity", resultCount);
                bundle.putInt("index", position);
                bundle.putString("item_id", contentId);
                bundle.putString("item_name", title);
                bundle.putString("content_type", type);
                bundle.putBoolean("is_recent_search", isRecent);

                Analytics.logEventEverywhere(event, bundle);
                // Only the content id is passed to ContentActivity.
                intent.putExtra("CONTENT_ID", contentId);
                startActivity(intent);
            }
        });
        this.recentLayout = (RelativeLayout)findViewById(R.id.search_recent_layout);
        this.noResultLayout = (RelativeLayout)findViewById(R.id.search_no_result_layout);

        this.setTitle(getString(R.string.search_page));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = this.getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);
        }

        // Started here, before onCreateOptionsMenu wires the query stream, so the index exists
        // before any search reaches searchItems.
        searchManager = new SearchIndex(this);
        searchManager.start();


        this.clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Collapses the search view; the event logs the query and the count from the last
                // search.
                searchView.setIconified(true);
                Bundle bundle = new Bundle();
                bundle.putString("search_term", query);
                bundle.putLong("quantity", resultCount);
                Analytics.logEventEverywhere("search_close_btn_click", bundle);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // From here on, filterContents and performSearch have an adapter to fill.
        this.resultAdapter = new SearchResultAdapter();
        this.resultList.setAdapter(this.resultAdapter);

        updateClearButton("");
        showAllContents();


        // Run the search 800 ms after the query text stops changing
        Observable
                .create(new ObservableOnSubscribe() {

                    @Override
                    public void subscribe(final ObservableEmitter emitter) {
                        // Emits each text change. Submit only drops focus, so searches run only
                        // through the debounced text stream.
                        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                            @Override
                            public boolean onQueryTextChange(String s) {
                                emitter.onNext(s);
                                return true;
                            }

                            @Override
                            public boolean onQueryTextSubmit(String s) {
                                searchView.clearFocus();
                                return true;
                            }
                        });
                    }
                }).debounce(800L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    // The debounce keeps only the last text after 800 ms without change, and
                    // observeOn delivers it on the main thread, which performSearch needs because
                    // it updates views.
                    @Override
                    public void accept(Object o) {
                        search((String)o);
                    }

                    public void search(String s) {
                        performSearch(s);

                        // Empty queries are not logged; the bundle reads query and resultCount
                        // just after performSearch has set them.
                        if(!s.isEmpty()){
                            Bundle bundle = new Bundle();
                            bundle.putString("search_term", query);
                            bundle.putLong("quantity", resultCount);
                            Analytics.logEventEverywhere("search", bundle);
                        }

                    }
                });


        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadContents();
    }

    /**
     * A search result with a flag that decides the row's subtitle.
     */
    private class SearchItem extends SearchResult {
        public boolean recent = false;

        public SearchItem(ContentFields fields, float score) {
            super(fields, score);
        }
    }

    private class SearchResultAdapter extends ArrayAdapter
    {
        public SearchResultAdapter() {
            // The ids passed here are not used for display, since getView inflates and binds each
            // row itself.
            super(SearchActivity.this, R.layout.search_item, android.R.id.text1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; inflating with a null parent drops the
            // layout's root parameters.
            if(convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.getContext());
                convertView = inflater.inflate(R.layout.search_item, null);
            }

            SearchActivity.SearchItem item = (SearchActivity.SearchItem)this.getItem(position);
            if(item != null) {
                TextView title = (TextView) convertView.findViewById(R.id.search_item_title);
                TextView subtitle = (TextView) convertView.findViewById(R.id.search_item_subtitle);

                title.setText(((ContentField)item.getFields().getMap().get("title")).getValue());
                // Recent rows show a fixed label, and other rows show a label for their type
                // field.
                if(item.recent) {
                    subtitle.setText(R.string.search_recent);
                } else {
                    subtitle.setText(Content.labelForType(SearchActivity.this, ((ContentField)item.getFields().getMap().get("type")).getValue()));
                }

                Log.d("SearchActivity", String.format("title:%s score:%f", ((ContentField)item.getFields().getMap().get("title")).getValue(), Float.valueOf(item.getScore())));
            }

            return convertView;
        }
    }
}
