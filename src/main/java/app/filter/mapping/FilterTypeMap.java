/*
 * Declares an empty public class whose only constructor is the implicit no-argument one.
 */
package app.filter.mapping;

public class FilterTypeMap {
}
