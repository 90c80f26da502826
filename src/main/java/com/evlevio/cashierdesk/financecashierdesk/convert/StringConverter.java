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
            // If reading fails with an IOException, the result is an empty string rather than null
            // or a thrown error.
            s = StreamUtil.readStreamToString(typedInput.in());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public TypedOutput toBody(Object o) {
        return null;
    }
}
