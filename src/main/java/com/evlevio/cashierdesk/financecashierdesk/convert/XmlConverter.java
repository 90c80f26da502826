/*
 * Retrofit response converter that reads the whole body as text and parses it with Simple XML into
 * the class given at construction. The type argument Retrofit supplies is ignored in favour of
 * that class. On any failure it logs the error and tries to return a new default instance of the
 * class instead of throwing.
 */
package com.evlevio.cashierdesk.financecashierdesk.convert;

import com.evlevio.io.StreamUtil;

import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class XmlConverter implements Converter {
    public Class clazz;

    public XmlConverter(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object fromBody(TypedInput typedInput, Type type) {

        Serializer serializer = new Persister();
        Object result = null;

        String s = null;
        try {
            s = StreamUtil.readStreamToString(typedInput.in());
            // The false argument turns off strict mode, so XML elements with no matching field are
            // skipped instead of failing the parse.
            result = serializer.read(clazz, s, false);

        } catch (Exception e) {

            e.printStackTrace();

            try {

                // If this fallback construction also throws, result is still null, and null is
                // returned to the caller.
                return Class.forName(clazz.getName()).newInstance();

            } catch (InstantiationException e1) {

                e1.printStackTrace();

            } catch (IllegalAccessException e1) {

                e1.printStackTrace();

            } catch (ClassNotFoundException e1) {

                e1.printStackTrace();

            }

        }
        return result;
    }

    @Override
    public TypedOutput toBody(Object o) {
        return null;
    }
}
