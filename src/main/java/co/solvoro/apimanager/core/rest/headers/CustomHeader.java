/*
 * Holds an immutable header name and value, made only through create, for the interceptor that
 * adds them to outgoing requests.
 */
package co.solvoro.apimanager.core.rest.headers;

import androidx.annotation.NonNull;

/**
 * One header that HeaderInterceptor sets on every request of the service.
 */
public final class CustomHeader {

    private final String name;
    private final String value;

    private CustomHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static CustomHeader create(@NonNull String name, @NonNull String value) {
        return new CustomHeader(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Formats the pair as a header line; for example, X-Client and tests give "X-Client:
        // tests".
        return name + ": " + value;
    }
}
