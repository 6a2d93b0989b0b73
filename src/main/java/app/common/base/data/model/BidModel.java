package app.common.base.data.model;

/** The voice message a voice message view shows. */
public class BidModel {
}
