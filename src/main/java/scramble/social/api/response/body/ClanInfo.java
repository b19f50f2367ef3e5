/*
 * A mutable holder for one clan's data: id, key, tag, two colours, two symbols, member count and
 * points. Each field has a one-line getter and setter that store and return the value as given,
 * with no validation or defaults beyond Java's zero and null.
 */
package scramble.social.api.response.body;

/**
 * A clan as the social server describes it.
 */
public class ClanInfo
{
    private int id;
    private String clanKey;
    private String tag;
    /**
     * The colours are plain ints. This class neither packs nor checks them.
     */
    private int backgroundColor;
    private int foregroundColor;
    /**
     * The symbols are bytes, so only values from -128 to 127 fit.
     */
    private byte backgroundSymbol;
    private byte foregroundSymbol;
    private int clanMemberCount;
    /**
     * Points are a long, unlike the int member count.
     */
    private long points;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getClanKey() { return clanKey; }
    public void setClanKey(String clanKey) { this.clanKey = clanKey; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getForegroundColor() { return foregroundColor; }
    public void setForegroundColor(int foregroundColor) { this.foregroundColor = foregroundColor; }
    public byte getBackgroundSymbol() { return backgroundSymbol; }
    public void setBackgroundSymbol(byte backgroundSymbol) { this.backgroundSymbol = backgroundSymbol; }
    public byte getForegroundSymbol() { return foregroundSymbol; }
    public void setForegroundSymbol(byte foregroundSymbol) { this.foregroundSymbol = foregroundSymbol; }
    public int getClanMemberCount() { return clanMemberCount; }
    public void setClanMemberCount(int clanMemberCount) { this.clanMemberCount = clanMemberCount; }
    public long getPoints() { return points; }
    public void setPoints(long points) { this.points = points; }
}
