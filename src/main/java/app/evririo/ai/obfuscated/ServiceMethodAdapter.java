/*
 * Service method that passes each call object to its CallAdapter and returns the adapted result;
 * the other constructor arguments go to BaseServiceMethod.
 */
package app.evririo.ai.obfuscated;

import okhttp3.Call;

public final class ServiceMethodAdapter extends BaseServiceMethod {
    public final CallAdapter adapter;

    public ServiceMethodAdapter(ApiClient retrofit, Call.Factory callFactory, ConverterFactory converterFactory, CallAdapter callAdapter) {
        super(retrofit, callFactory, converterFactory);
        this.adapter = callAdapter;
    }

    @Override
    public final Object adapt(ResponseConverter call, Object[] args) {
        return this.adapter.adapt(call);
    }
}
