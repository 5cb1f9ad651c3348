/*
 * Lets an EventViewModel travel through an Android Parcel by writing a presence flag followed by
 * its seven fields, and rebuilding it from the same sequence. writeToParcel writes -1 for a null
 * model, or 1 followed by the fields. The Parcel constructor, reached through CREATOR, reads that
 * flag and either leaves the model null or reads the fields back. Parcel values carry no names, so
 * the write and read helpers must list the fields in exactly the same order.
 */
package com.welletec.ui.main.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class EventViewModel$$Parcelable
    implements Parcelable, ParcelWrapper<EventViewModel> {

  private EventViewModel eventViewModel$$0;

  public EventViewModel$$Parcelable(EventViewModel eventViewModel$$2) {
    eventViewModel$$0 = eventViewModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    if (eventViewModel$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writecom_welletec_ui_main_eventscalendar_EventViewModel(eventViewModel$$0, parcel$$0, flags);
    }
  }

  /**
   * Writes the fields in a fixed order: date, eventId, isCanceled, subtitle, isPostponed,
   * artistId, title. Booleans go out as ints, 1 for true and 0 for false.
   */
  private void writecom_welletec_ui_main_eventscalendar_EventViewModel(EventViewModel eventViewModel$$1, Parcel parcel$$1, int flags) {
    parcel$$1.writeString(eventViewModel$$1.date);
    parcel$$1.writeString(eventViewModel$$1.eventId);
    parcel$$1.writeInt(eventViewModel$$1.isCanceled ? 1 : 0);
    parcel$$1.writeString(eventViewModel$$1.subtitle);
    parcel$$1.writeInt(eventViewModel$$1.isPostponed ? 1 : 0);
    parcel$$1.writeString(eventViewModel$$1.artistId);
    parcel$$1.writeString(eventViewModel$$1.title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public EventViewModel getParcel() {
    return eventViewModel$$0;
  }

  /**
   * Android finds this public static CREATOR field by name to rebuild wrappers and arrays of
   * wrappers.
   */
  public static final EventViewModel$$Parcelable.Creator$$18 CREATOR = new Creator$$18();
  private static final class Creator$$18 implements Creator<EventViewModel$$Parcelable> {

    @Override
    public EventViewModel$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new EventViewModel$$Parcelable(parcel$$3);
    }

    @Override
    public EventViewModel$$Parcelable[] newArray(int size) {
      return new EventViewModel$$Parcelable[size];
    }

  }

  private EventViewModel readcom_welletec_ui_main_eventscalendar_EventViewModel(Parcel parcel$$4) {
    EventViewModel eventViewModel = new EventViewModel();
    eventViewModel.date = parcel$$4.readString();
    eventViewModel.eventId = parcel$$4.readString();
    // Only the int 1 reads back as true, so any other stored value gives false.
    eventViewModel.isCanceled = parcel$$4.readInt() == 1;
    eventViewModel.subtitle = parcel$$4.readString();
    eventViewModel.isPostponed = parcel$$4.readInt() == 1;
    eventViewModel.artistId = parcel$$4.readString();
    eventViewModel.title = parcel$$4.readString();
    return eventViewModel;
  }

  public EventViewModel$$Parcelable(Parcel parcel$$5) {
    EventViewModel eventViewModel$$3;
    // Only -1 means null. Any other flag value, 1 included, leads to reading the fields.
    if (parcel$$5.readInt() == -1) {
      eventViewModel$$3 = null;
    } else {
      eventViewModel$$3 = readcom_welletec_ui_main_eventscalendar_EventViewModel(parcel$$5);
    }
    eventViewModel$$0 = eventViewModel$$3;
  }

}
