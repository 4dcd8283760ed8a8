/*
 * A plain mutable record of one index value for one day. Parsers fill it through setters, and the
 * list adapters read it back, formatting the day from time and timeZone.
 */
package unnamed;

/**
 * One weather index value for one day, e.g. "Running" 7.5 "Very good": the index id, its name,
 * value, category and advice text. {@link DailyIndex} and {@link IndexItem} are the names the
 * indices screens read it under.
 */
public class IndexEntry {
    private String index;
    private String name;
    /**
     * Defaults to 0 until set, which is indistinguishable from a real value of 0.
     */
    private double value;
    private String category;
    private int categoryValue;
    /**
     * Backs getDetail and setDetail; no getter carries the field's own name.
     */
    private String text;
    /**
     * Read together with timeZone when the day title is formatted.
     */
    private long time;
    private String timeZone;

    /**
     * The index id, e.g. "1".
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The category rank, 1 (poor) to 5 (excellent).
     */
    public int getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(int categoryValue) {
        this.categoryValue = categoryValue;
    }

    /**
     * The advice text of the day's value.
     */
    public String getDetail() {
        return text;
    }

    public void setDetail(String text) {
        this.text = text;
    }

    /**
     * Epoch ms of the day.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
