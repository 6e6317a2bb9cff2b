package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.jallavik.android.doctorme.model.Content;
import com.lanvetor.invertedindex.parse.Parser;
import com.lanvetor.invertedindex.parse.ThaiTextParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import model.ContentField;
import model.ContentFields;
import model.FieldOptions;
import search.SearchResult;

/**
 * The content search index: an inverted index over the rows of the contents table, each a
 * document with the fields id, title, type (stored) and title, keywords (indexed). Text becomes
 * terms through ThaiTextParser: Thai words, stop words dropped, synonyms added, and the 3-letter
 * pieces of longer words, so that part of a word finds it. The index is kept in memory, one per
 * process: sync() builds it again from the table, load() builds it when there is none yet, start()
 * loads it in the background.
 *
 * A score runs from 0 to 1: the share of the query's distinct terms that the document holds. 1
 * means it holds every one, 0.5 half of them; documents holding none are not returned.
 */
public class SearchIndex {

    public interface SyncCallback {
        void onComplete();
    }

    private static final Object lock = new Object();
    private static List<ContentFields> documents;
    private static Map<String, Set<Integer>> postings;

    private final Context context;
    private final Parser parser = new ThaiTextParser();

    public SearchIndex(Context context) {
        this.context = context;
    }

    public void sync() {
        List<ContentFields> docs = new ArrayList<>();
        Map<String, Set<Integer>> terms = new HashMap<>();
        for (Object item : new ContentFactory(context).getAllContents()) {
            Content content = (Content) item;
            ContentFields fields = new ContentFields();
            fields.add(new ContentField("id", content.contentId, new FieldOptions(false, true)));
            fields.add(new ContentField("title", content.title, new FieldOptions(true, true)));
            fields.add(new ContentField("type", content.type, new FieldOptions(false, true)));
            fields.add(new ContentField("keywords", TextUtils.join(" ", content.keywords), new FieldOptions(true, false)));

            ContentFields stored = new ContentFields();
            for (ContentField field : fields.getMap().values()) {
                if (field.getOptions().isIndexed()) {
                    for (String term : parser.parse(field.getValue())) {
                        if (!terms.containsKey(term)) {
                            terms.put(term, new HashSet<Integer>());
                        }
                        terms.get(term).add(docs.size());
                    }
                }
                if (field.getOptions().isStored()) {
                    stored.add(field);
                }
            }
            docs.add(stored);
        }

        synchronized (lock) {
            documents = docs;
            postings = terms;
        }
    }

    public void load() {
        synchronized (lock) {
            if (postings == null) {
                sync();
            }
        }
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    public TreeSet<SearchResult> search(String term) {
        return search(term, null, Integer.MAX_VALUE);
    }

    /**
     * The best-scoring documents of the given type (any type when null), at most limit of them,
     * in ascending score order.
     */
    public TreeSet<SearchResult> search(String term, String type, int limit) {
        List<ContentFields> docs;
        Map<String, Set<Integer>> terms;
        synchronized (lock) {
            load();
            docs = documents;
            terms = postings;
        }

        Set<String> query = new LinkedHashSet<>(parser.parse(term));
        Map<Integer, Integer> hits = new HashMap<>();
        for (String q : query) {
            if (terms.containsKey(q)) {
                for (Integer doc : terms.get(q)) {
                    hits.put(doc, hits.containsKey(doc) ? hits.get(doc) + 1 : 1);
                }
            }
        }

        TreeSet<SearchResult> results = new TreeSet<>();
        for (Map.Entry<Integer, Integer> hit : hits.entrySet()) {
            ContentFields fields = docs.get(hit.getKey());
            if (type == null || type.equals(fields.getMap().get("type").getValue())) {
                results.add(new SearchResult(fields, (float) hit.getValue() / query.size()));
                if (results.size() > limit) {
                    results.pollFirst();
                }
            }
        }
        return results;
    }
}
