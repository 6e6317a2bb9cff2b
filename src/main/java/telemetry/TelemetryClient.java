package telemetry;

import F1.j_2;

import android.content.Context;

import h1.r_2;
import h1.t_2;
import h1.u_2;

/**
 * Client for the "ClientTelemetry.API" API; each request is sent as one task built by a.
 */
public final class TelemetryClient extends f1.e_2 implements t_2 {

    private static final f1.a_2.g_2 settings;
    private static final f1.a_2.a_3 converter;
    private static final f1.a_2 api;
    public static final int apiVersion;

    public TelemetryClient(Context context, u_2 options) {
        super(context, api, options, f1.e_2.a_2.c);
    }

    @Override
    public final j_2 a(r_2 request) {
        com.google.android.gms.common.api.internal.c_2.a_2 builder = com.google.android.gms.common.api.internal.c_2.a();
        builder.d(r1.d_2.a);
        builder.c(false);
        // The callback holds this request, so each call to a sends only the request it was given.
        builder.b(new ClientCallback(request));
        return c(builder.a());
    }

    static {
        // settings and converter must be assigned before api, because the api constructor takes
        // both of them.
        apiVersion = 0;
        settings = new f1.a_2.g_2();
        converter = new ClientConverter();
        api = new f1.a_2("ClientTelemetry.API", converter, settings);
    }
}
