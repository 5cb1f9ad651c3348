/*
 * Wraps an Event so it can travel through an Android Parcel, using Parceler's ParcelWrapper.
 * writeToParcel first writes a presence marker and then walks the Event graph, field by field,
 * through the private write helpers. The Parcel constructor reads the same layout back through the
 * matching read helpers and builds new objects. Nested objects and boxed numbers are each preceded
 * by an int marker: -1 for null, otherwise 1, or the size for the performances list. Strings are
 * written directly. Each reader must consume exactly what its writer produced, in the same order,
 * or every later field is misread. CREATOR lets Android rebuild the wrapper, and getParcel hands
 * the Event back.
 */
package com.welletec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.utils.parcel.LocalDateConverter;
import com.welletec.utils.parcel.OffsetDateTimeConverter;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<Event>
{

    /**
     * Holds the wrapped event, which may be null. It is set only by one of the two constructors.
     */
    private Event event$$0;
    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
     * from a Parcel.
     */
    public final static Event$$Parcelable.Creator$$27 CREATOR = new Event$$Parcelable.Creator$$27();

    public Event$$Parcelable(Parcel parcel) {
        // This reads the top-level marker written by writeToParcel. A value of -1 gives a null
        // event, and any other value makes it read the full Event body.
        event$$0 = parcel.readInt() == -1 ? null : readcom_welletec_model_Event(parcel);
    }

    public Event$$Parcelable(Event event) {
        event$$0 = event;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (event$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Event(event$$0, parcel, flags);
        }
    }

    private Event readcom_welletec_model_Event(Parcel parcel) {
        // The Event is built with its no-arg constructor and its fields are assigned directly.
        // This works because this class shares Event's package and those fields are
        // package-private.
        Event event = new Event();
        event.venue = (parcel.readInt() == -1 ? null : readcom_welletec_model_Venue(parcel));
        event.displayName = parcel.readString();
        // The marker is tested with < 0, so the -1 written for null gives null. For example, a
        // popularity of 3.5f is written as 1 and then 3.5, and reads back as Float 3.5.
        event.popularity = ((parcel.readInt() < 0) ? null : Float.valueOf(parcel.readFloat()));
        event.start = (parcel.readInt() == -1 ? null : readcom_welletec_model_TimeStamp(parcel));
        event.ageRestriction = parcel.readString();
        event.end = (parcel.readInt() == -1 ? null : readcom_welletec_model_TimeStamp(parcel));
        event.location = (parcel.readInt() == -1 ? null : readcom_welletec_model_Location(parcel));
        event.id = parcel.readString();
        event.type = parcel.readString();
        event.uri = parcel.readString();
        // The single int is both the null marker and the element count. A value of -1 gives a null
        // list, 0 gives an empty list, and 3 reads three elements.
        int performancesSize = parcel.readInt();
        ArrayList<Performance> performances = ((performancesSize < 0) ? null : new ArrayList<>());
        if (performances != null) {
            for (int index = 0; index < performancesSize; index++) {
                // Each element carries its own marker, so null entries survive the round trip in
                // their original positions.
                performances.add(parcel.readInt() == -1 ? null : readcom_welletec_model_Performance(parcel));
            }
        }
        event.performances = performances;
        event.status = parcel.readString();
        return event;
    }

    private Venue readcom_welletec_model_Venue(Parcel parcel) {
        Venue venue = new Venue();
        venue.zip = parcel.readString();
        venue.website = parcel.readString();
        venue.lng = ((parcel.readInt() < 0) ? null : Double.valueOf(parcel.readDouble()));
        // City and metroArea are both read by the City reader. Each has its own marker, so either
        // one can be null on its own.
        venue.city = (parcel.readInt() == -1 ? null : readcom_welletec_model_City(parcel));
        venue.displayName = parcel.readString();
        venue.street = parcel.readString();
        venue.metroArea = (parcel.readInt() == -1 ? null : readcom_welletec_model_City(parcel));
        venue.id = parcel.readString();
        venue.uri = parcel.readString();
        venue.lat = ((parcel.readInt() < 0) ? null : Double.valueOf(parcel.readDouble()));
        return venue;
    }

    private City readcom_welletec_model_City(Parcel parcel) {
        City city = new City();
        city.country = (parcel.readInt() == -1 ? null : readcom_welletec_model_Country(parcel));
        city.displayName = parcel.readString();
        return city;
    }

    private Country readcom_welletec_model_Country(Parcel parcel) {
        Country country = new Country();
        country.displayName = parcel.readString();
        return country;
    }

    private TimeStamp readcom_welletec_model_TimeStamp(Parcel parcel) {
        TimeStamp timeStamp = new TimeStamp();
        // The dateTime and date fields have no marker here. Each converter must read exactly what
        // its toParcel wrote, with dateTime first and then date, as in
        // writecom_welletec_model_TimeStamp.
        timeStamp.dateTime = new OffsetDateTimeConverter().fromParcel(parcel);
        timeStamp.date = new LocalDateConverter().fromParcel(parcel);
        return timeStamp;
    }

    private Location readcom_welletec_model_Location(Parcel parcel) {
        Location location = new Location();
        location.city = parcel.readString();
        return location;
    }

    private Performance readcom_welletec_model_Performance(Parcel parcel) {
        Performance performance = new Performance();
        performance.eventId = parcel.readString();
        performance.artist = (parcel.readInt() == -1 ? null : readcom_welletec_model_Artist(parcel));
        performance.displayName = parcel.readString();
        // A present billingIndex takes two ints: the marker 1 and then the value. A null one takes
        // only -1.
        performance.billingIndex = ((parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt()));
        performance.id = parcel.readString();
        performance.billing = parcel.readString();
        return performance;
    }

    private Artist readcom_welletec_model_Artist(Parcel parcel) {
        Artist artist = new Artist();
        // OnTourUntil goes through LocalDateConverter before the two strings, which matches the
        // order in writecom_welletec_model_Artist.
        artist.onTourUntil = new LocalDateConverter().fromParcel(parcel);
        artist.displayName = parcel.readString();
        artist.id = parcel.readString();
        return artist;
    }

    /**
     * Write order must mirror readcom_welletec_model_Event: venue, displayName, popularity, start,
     * ageRestriction, end, location, id, type, uri, performances, status.
     */
    private void writecom_welletec_model_Event(Event event, Parcel parcel, int parcelableFlags) {
        if (event.venue == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Venue(event.venue, parcel, parcelableFlags);
        }
        parcel.writeString(event.displayName);
        if (event.popularity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(event.popularity);
        }
        if (event.start == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_TimeStamp(event.start, parcel, parcelableFlags);
        }
        parcel.writeString(event.ageRestriction);
        if (event.end == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_TimeStamp(event.end, parcel, parcelableFlags);
        }
        if (event.location == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Location(event.location, parcel, parcelableFlags);
        }
        parcel.writeString(event.id);
        parcel.writeString(event.type);
        parcel.writeString(event.uri);
        // A null list is written as -1. Otherwise the list size takes the place of the usual 1, so
        // the reader knows how many element markers follow.
        if (event.performances == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(event.performances.size());
            for (Performance performance : event.performances) {
                if (performance == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_welletec_model_Performance(performance, parcel, parcelableFlags);
                }
            }
        }
        parcel.writeString(event.status);
    }

    /**
     * Venue order: zip, website, lng, city, displayName, street, metroArea, id, uri, lat. It must
     * match readcom_welletec_model_Venue.
     */
    private void writecom_welletec_model_Venue(Venue venue, Parcel parcel, int parcelableFlags) {
        parcel.writeString(venue.zip);
        parcel.writeString(venue.website);
        if (venue.lng == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(venue.lng);
        }
        if (venue.city == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_City(venue.city, parcel, parcelableFlags);
        }
        parcel.writeString(venue.displayName);
        parcel.writeString(venue.street);
        if (venue.metroArea == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_City(venue.metroArea, parcel, parcelableFlags);
        }
        parcel.writeString(venue.id);
        parcel.writeString(venue.uri);
        if (venue.lat == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(venue.lat);
        }
    }

    private void writecom_welletec_model_City(City city, Parcel parcel, int parcelableFlags) {
        // The country marker comes before displayName, as readcom_welletec_model_City expects.
        if (city.country == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Country(city.country, parcel, parcelableFlags);
        }
        parcel.writeString(city.displayName);
    }

    private void writecom_welletec_model_Country(Country country, Parcel parcel, int parcelableFlags) {
        parcel.writeString(country.displayName);
    }

    private void writecom_welletec_model_TimeStamp(TimeStamp timeStamp, Parcel parcel, int parcelableFlags) {
        // A new converter is created for each call. The dateTime must come before date to match
        // readcom_welletec_model_TimeStamp.
        new OffsetDateTimeConverter().toParcel(timeStamp.dateTime, parcel);
        new LocalDateConverter().toParcel(timeStamp.date, parcel);
    }

    private void writecom_welletec_model_Location(Location location, Parcel parcel, int parcelableFlags) {
        parcel.writeString(location.city);
    }

    private void writecom_welletec_model_Performance(Performance performance, Parcel parcel, int parcelableFlags) {
        // The order is eventId, the artist marker and body, displayName, the billingIndex marker
        // and value, id, and then billing. This mirrors readcom_welletec_model_Performance.
        parcel.writeString(performance.eventId);
        if (performance.artist == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_welletec_model_Artist(performance.artist, parcel, parcelableFlags);
        }
        parcel.writeString(performance.displayName);
        if (performance.billingIndex == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(performance.billingIndex);
        }
        parcel.writeString(performance.id);
        parcel.writeString(performance.billing);
    }

    private void writecom_welletec_model_Artist(Artist artist, Parcel parcel, int parcelableFlags) {
        // OnTourUntil is written with no null marker of its own, so LocalDateConverter has to
        // handle nulls itself.
        new LocalDateConverter().toParcel(artist.onTourUntil, parcel);
        parcel.writeString(artist.displayName);
        parcel.writeString(artist.id);
    }

    public int describeContents() {
        // It returns 0 because the written contents contain no file descriptors.
        return  0;
    }

    /**
     * This returns the wrapped Event instance, which may be null, not a copy.
     */
    public Event getParcel() {
        return event$$0;
    }

    private final static class Creator$$27
        implements Parcelable.Creator<Event$$Parcelable>
    {


        /**
         * It delegates to the Parcel constructor, which reads the top-level marker first.
         */
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$$Parcelable(parcel);
        }

        public Event$$Parcelable[] newArray(int size) {
            // The array's slots all start as null.
            return new Event$$Parcelable[size] ;
        }

    }

}
