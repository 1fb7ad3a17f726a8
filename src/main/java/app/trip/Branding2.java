package app.trip;

import java.util.Date;

/**
 * Who posted an alert as a short message ("At"): the poster's name, when, the poster's picture,
 * the message's id (which links to it) and the poster's handle as its text.
 */
public class Branding2 {
    public final Holder<String> name;
    public final Holder<Date> date;
    public final Holder<String> imageUrl;
    public final Holder<String> linkUrl;
    public final Holder<String> text;

    public Branding2(String tweetId, Date tweetTime, String tweetFullName, String tweetUser, String tweetAvatar) {
        this.name = Holder.of(tweetFullName);
        this.date = Holder.of(tweetTime);
        this.imageUrl = Holder.of(tweetAvatar);
        this.linkUrl = Holder.of(tweetId);
        this.text = Holder.of(tweetUser);
    }
}
