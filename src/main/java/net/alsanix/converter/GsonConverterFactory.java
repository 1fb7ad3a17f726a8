package net.alsanix.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k0.d0_2;
import k0.f0_2;

import n0.c0;
import n0.j;

/**
 * Every converter from this factory shares one Gson, so all adapters come from the same
 * configuration.
 */
public final class GsonConverterFactory extends j.a {
    public static GsonConverterFactory create() {
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    public final com.google.gson.Gson gson;

    public GsonConverterFactory (Gson gson) {
        this.gson = gson;
    }

    /**
     * Only the type picks the adapter; parameter and method annotations are ignored.
     */
    @Override
    public j<?, d0_2> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, c0 retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public j<f0_2, ?> b(Type type, Annotation[] annotations, c0 retrofit) {
        // The adapter is resolved when the converter is created, not on each body read.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
