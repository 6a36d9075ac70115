/*
 * Describes one server call. Static factories build a fixed core of request type, endpoint and
 * auth token. Chained calls that return the same instance then add headers, form fields, a body
 * and a content type. The factories choose AUTH_REQUEST or BASIC_REQUEST from the token, and the
 * header methods keep contentType in step with any Content-Type header. The added parts are not
 * part of equals or hashCode.
 */
package co.solvoro.apimanager.core.rest;

import androidx.annotation.NonNull;

import co.solvoro.apimanager.core.rest.field.Field;
import co.solvoro.apimanager.core.rest.headers.CustomHeader;
import co.solvoro.apimanager.core.rest.headers.Header;
import co.solvoro.apimanager.core.rest.network.TypeRequest;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class ServerRequest {

    /**
     * fieldList and headers return these lists themselves, so a caller's changes to them affect
     * this request.
     */
    private List<CustomHeader> headers = new ArrayList<>();
    private List<Field> fields = new ArrayList<>();
    private Object body;
    private String contentType = "";

    public static ServerRequest create(String endPoint) {
        return create(endPoint, "");
    }

    /**
     * A token of only spaces, such as "  ", fails the trimmed check and gives BASIC_REQUEST, but
     * is still stored as "  ".
     */
    public static ServerRequest create(String endPoint, String authToken) {
        TypeRequest typeRequest = TypeRequest.BASIC_REQUEST;
        if (authToken != null && !authToken.trim().isEmpty()) {
            typeRequest = TypeRequest.AUTH_REQUEST;
        }
        // A missing token means a basic request; the builder rejects null.
        return ServerRequest.builder().
                typeRequest(typeRequest).
                endPoint(endPoint).
                authToken(authToken == null ? "" : authToken).
                build();
    }

    public static Builder builder() {
        return new AutoValue_ServerRequest.Builder();
    }

    /**
     * Passes its arguments straight to the builder, so unlike the other factories a null token
     * throws NullPointerException and the type is not inferred.
     */
    public static ServerRequest create(TypeRequest typeRequest, String endPoint, String authToken) {
        return ServerRequest.builder().
                typeRequest(typeRequest).
                endPoint(endPoint).
                authToken(authToken).
                build();
    }

    public abstract TypeRequest typeRequest();

    public abstract String endPoint();

    public abstract String authToken();

    public ServerRequest header(@NonNull Header header, @NonNull String value) {
        headers.add(CustomHeader.create(header.getKey(), value));
        // A later Content-Type header overwrites contentType, and both entries stay in the header
        // list.
        if (header.equals(Header.CONTENT_TYPE)) {
            contentType = value;
        }
        return this;
    }

    public ServerRequest header(@NonNull String key, @NonNull String value) {
        headers.add(CustomHeader.create(key, value));
        // A key that differs from the key of Header.CONTENT_TYPE only in case or in surrounding
        // spaces also updates contentType.
        if (key.trim().equalsIgnoreCase(Header.CONTENT_TYPE.getKey())) {
            contentType = value;
        }
        return this;
    }

    public ServerRequest body(Object body) {
        this.body = body;
        return this;
    }

    public ServerRequest field(@NonNull String name, @NonNull String value) {
        fields.add(Field.create(name, value));
        return this;
    }

    /**
     * The given fields are appended after any existing ones, in argument order.
     */
    public ServerRequest fields(@NonNull Field... fields) {
        this.fields.addAll(Arrays.asList(fields));
        return this;
    }

    public List<Field> fieldList() {
        return fields;
    }

    public Object body() {
        return body;
    }

    public List<CustomHeader> headers() {
        return headers;
    }

    public String getContentType() {
        return contentType;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder typeRequest(TypeRequest typeRequest);

        public abstract Builder endPoint(String endPoint);

        public abstract Builder authToken(String authToken);

        public abstract ServerRequest build();
    }
}
