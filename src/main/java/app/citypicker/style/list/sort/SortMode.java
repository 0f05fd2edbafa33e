package app.citypicker.style.list.sort;

/**
 * How the city list is ordered: DEFAULT is by section letter, "#" first.
 */
public enum SortMode {
    /**
     * The only mode: the order CitySorter gives.
     */
    DEFAULT
}
