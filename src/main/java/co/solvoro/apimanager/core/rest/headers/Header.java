/*
 * Maps each constant to the header name it stands for, read through getKey.
 */
package co.solvoro.apimanager.core.rest.headers;

/**
 * Well-known header names. CONTENT_TYPE also chooses the converter of the response.
 */
public enum Header {
    CONTENT_TYPE("Content-Type");

    private final String key;

    Header(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
