/*
 * An empty public class with no fields, methods or behavior.
 */
package app.base;

public class Placeholder {

}
