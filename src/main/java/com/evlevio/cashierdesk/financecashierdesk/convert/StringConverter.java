package com.evlevio.cashierdesk.financecashierdesk.convert;

import com.evlevio.io.StreamUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Returns the whole response body as a String, whatever type the interface declares.
 */
public class StringConverter implements Converter {
    @Override
    public Object fromBody(TypedInput typedInput, Type type) {
        String s = "";
        try {
            // If reading fails with an IOException, it is rethrown as an unchecked exception
            // so the call fails.
            s = StreamUtil.readStreamToString(typedInput.in());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return s;
    }

    @Override
    public TypedOutput toBody(Object o) {
        return null;
    }
}
