package pl.belnozo.mobience.sdk.user;

public class CreateUserResponseException extends Exception {
    public CreateUserResponseException(String message) {
        super(message);
    }
}
