/*
 * Supplies Retrofit converters backed by one shared JSON config. For each requested type it wraps
 * the type in a TypeToken and looks up the matching TypeAdapter. It then builds a
 * GsonRequestBodyConverter for outgoing bodies or a SwitchConverter for incoming ones.
 */
package net.altenia;

import json.JsonBuilderConfig;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit.ConverterFactory;
import retrofit2.Retrofit;

import shared.SwitchConverter;

public final class JsonConverterFactory extends ConverterFactory
{
    public final JsonBuilderConfig gson;
    
    public JsonConverterFactory(final JsonBuilderConfig gson) {
        this.gson = gson;
    }
    
    @Override
    public final Converter requestBodyConverter(final Type type) {
        final TypeToken tokenWrapper = new TypeToken<Object>(type);
        final JsonBuilderConfig gson = this.gson;
        return new GsonRequestBodyConverter(gson, gson.getAdapter(tokenWrapper));
    }
    
    @Override
    public final Converter responseBodyConverter(final Type type, final Annotation[] array, final Retrofit retrofit) {
        // The annotations and the Retrofit instance go unused; only the type decides which adapter
        // is chosen.
        final TypeToken tokenWrapper = new TypeToken<Object>(type);
        final JsonBuilderConfig gson = this.gson;
        return new SwitchConverter(19, gson, gson.getAdapter(tokenWrapper));
    }
}
