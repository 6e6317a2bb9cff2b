/*
 * Builds the Retrofit-backed SickSenseService once per factory. The pieces are an OkHttp client
 * with a pass-through interceptor, a Gson with a fixed date format and a response-unwrapping
 * adapter factory, and a base URL read from a system property. Because ResponseUnwrapFactory is
 * registered on that Gson, each type decoded from a response goes through its adapter, which
 * strips an outer "response" wrapper before the normal adapter runs. getService returns the proxy
 * created in the constructor.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ServiceFactory {

    private SickSenseService service;

    public ServiceFactory() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ChainInterceptor()).build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapterFactory(new ResponseUnwrapFactory())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("doctorme.api.base_url", "https://api.survey.example"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                // Callbacks on the main thread, as Retrofit does on a device (off Dalvik it would not).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        this.service = retrofit.create(SickSenseService.class);
    }

    /**
     * Forwards each request unchanged and returns the response untouched, adding no behaviour of
     * its own.
     */
    public class ChainInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);


            return response;
        }
    }

    /**
     * The Service as transport, but also unwrapping response server body to adapter user class
     * transparent.
     * @return the facade for Retrofit
     */
    public SickSenseService getService() {
        return service;
    }

    public class ResponseUnwrapFactory implements TypeAdapterFactory {
        public final String tag = ResponseUnwrapFactory.class.getSimpleName();

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use, and unwrapping never recurses into itself.
            final com.google.gson.TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final com.google.gson.TypeAdapter<JsonElement> elementAdapter
                    = gson.getAdapter(JsonElement.class);

            // nullSafe wraps the adapter so a JSON null reads as null and a null value writes as
            // null without reaching the code below.
            return new com.google.gson.TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // Writing is not the mirror of reading: values are serialized by the delegate
                    // with no "response" wrapper added.
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Example: {"response":{"id":5}} decodes as {"id":5}, while an object without
                    // a "response" key, an array or a primitive is decoded unchanged.
                    JsonElement element = elementAdapter.read(in);

                    if (element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();

                        if (jsonObject.has("response")) {
                            element = jsonObject.get("response");
                        }
                    }

                    return delegate.fromJsonTree(element);
                }
            }.nullSafe();
        }
    }
}
