package co.solvoro.apimanager.core.rest.network.converter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * General function to convert response
 */
public final class ResponseConverter {

    /**
     * Converts a JSON or XML response into the given type, or throws a RuntimeException if it fails.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T convert(TypeToken<T> typeToken, String response, @NonNull String contentType) {
        try {
            // Matching is a case-insensitive substring test, so "application/json; charset=utf-8"
            // counts as JSON; JSON is checked before XML.
            if (contentType.toLowerCase().contains("json")) {
                return new Gson().fromJson(response, typeToken.getType());
            } else if (contentType.toLowerCase().contains("xml")) {
                Serializer serializer = new Persister();
                // XML is read into the raw class only, so generic arguments in the token are not
                // used.
                return (T) serializer.read(typeToken.getRawType(), response);
            } else {
                // Unsupported content types are reported the same way as a parse failure.
                throw new UnsupportedOperationException("ContentType: " + contentType + " not supported");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
