/*
 * Declares an empty request class with no fields or methods.
 */
package app.mvp;

public class BaseRequest {
}
