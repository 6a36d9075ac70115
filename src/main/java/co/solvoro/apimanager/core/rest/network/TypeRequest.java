package co.solvoro.apimanager.core.rest.network;

/**
 * TypeRequest is used to decide which kind of client we will use to handle our HTTP communications.
 * AUTH_REQUEST allows us to use a client who will handle AUTH token headers
 * BASIC_REQUEST just perform a no auth header call
 * BASIC_LOGIN is a simplified version of POST request enabled to send basic username and password to get AUTH_TOKEN
 */
public enum TypeRequest {
    BASIC_LOGIN, AUTH_REQUEST, BASIC_REQUEST
}
