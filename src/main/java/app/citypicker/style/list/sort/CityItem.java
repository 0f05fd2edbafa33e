package app.citypicker.style.list.sort;

/**
 * One row of the city list: the city's id and name and the letter of its section.
 */
public class CityItem {
    public String cityId;
    public String name;
    /**
     * A "#" letter puts the city in the first section (see CitySorter).
     */
    public String sortLetter;

}
