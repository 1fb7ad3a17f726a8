/*
 * BaseEvent subtype with no fields, told apart from other items only by its class.
 */
package app.ui.items;

import app.event.BaseEvent;

public final class SpacerItem extends BaseEvent {
}
