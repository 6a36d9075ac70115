/*
 * Holds the three value properties of a ServerRequest and builds equals, hashCode and toString
 * from them alone. The Builder rejects null when each property is set and checks at build that all
 * three are present, so an instance never holds null. Headers, fields, body and content type
 * belong to the abstract parent and play no part in equality.
 */
package co.solvoro.apimanager.core.rest;

import co.solvoro.apimanager.core.rest.network.TypeRequest;

final class AutoValue_ServerRequest extends ServerRequest {

  private final TypeRequest typeRequest;

  private final String endPoint;

  private final String authToken;

  private AutoValue_ServerRequest(
      TypeRequest typeRequest,
      String endPoint,
      String authToken) {
    this.typeRequest = typeRequest;
    this.endPoint = endPoint;
    this.authToken = authToken;
  }

  @Override
  public TypeRequest typeRequest() {
    return typeRequest;
  }

  @Override
  public String endPoint() {
    return endPoint;
  }

  @Override
  public String authToken() {
    return authToken;
  }

  @Override
  public String toString() {
    return "ServerRequest{"
        + "typeRequest=" + typeRequest + ", "
        + "endPoint=" + endPoint + ", "
        + "authToken=" + authToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ServerRequest can compare equal, not only this class; the equals calls need no null
    // checks because the builder never lets a property be null.
    if (o instanceof ServerRequest) {
      ServerRequest that = (ServerRequest) o;
      return (this.typeRequest.equals(that.typeRequest()))
          && (this.endPoint.equals(that.endPoint()))
          && (this.authToken.equals(that.authToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each property in turn, giving ((((1000003 ^ a) * 1000003)
    // ^ b) * 1000003) ^ c for the property hashes a, b and c, so the order of the properties
    // matters.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= typeRequest.hashCode();
    h$ *= 1000003;
    h$ ^= endPoint.hashCode();
    h$ *= 1000003;
    h$ ^= authToken.hashCode();
    return h$;
  }

  static final class Builder extends ServerRequest.Builder {
    private TypeRequest typeRequest;
    private String endPoint;
    private String authToken;
    Builder() {
    }
    @Override
    public ServerRequest.Builder typeRequest(TypeRequest typeRequest) {
      if (typeRequest == null) {
        throw new NullPointerException("Null typeRequest");
      }
      this.typeRequest = typeRequest;
      return this;
    }
    @Override
    public ServerRequest.Builder endPoint(String endPoint) {
      if (endPoint == null) {
        throw new NullPointerException("Null endPoint");
      }
      this.endPoint = endPoint;
      return this;
    }
    @Override
    public ServerRequest.Builder authToken(String authToken) {
      if (authToken == null) {
        throw new NullPointerException("Null authToken");
      }
      this.authToken = authToken;
      return this;
    }
    @Override
    public ServerRequest build() {
      // Collects the names of all unset properties before failing, so a builder given only
      // endPoint throws "Missing required properties: typeRequest authToken".
      String missing = "";
      if (typeRequest == null) {
        missing += " typeRequest";
      }
      if (endPoint == null) {
        missing += " endPoint";
      }
      if (authToken == null) {
        missing += " authToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ServerRequest(
          typeRequest,
          endPoint,
          authToken);
    }
  }

}
