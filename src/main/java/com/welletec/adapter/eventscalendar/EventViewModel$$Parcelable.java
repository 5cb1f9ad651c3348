/*
 * Flattens an EventViewModel, together with its nested Event, Venue, City, Country, TimeStamp,
 * Location, Performance and Artist objects, into an Android Parcel and rebuilds it from one.
 * writeToParcel descends through the write methods in a fixed field order, and the Parcel
 * constructor descends through the matching read methods in that same order. The two chains share
 * nothing but the Parcel's read position, so any field added, removed or reordered on one side
 * must be changed the same way on the other. The model objects' fields are set and read only
 * through their PackageHelper classes.
 */
package com.welletec.adapter.eventscalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.welletec.model.Artist;
import com.welletec.model.Artist$$PackageHelper;
import com.welletec.model.City;
import com.welletec.model.City$$PackageHelper;
import com.welletec.model.Country;
import com.welletec.model.Country$$PackageHelper;
import com.welletec.model.Event;
import com.welletec.model.Event$$PackageHelper;
import com.welletec.model.Location;
import com.welletec.model.Location$$PackageHelper;
import com.welletec.model.Performance;
import com.welletec.model.Performance$$PackageHelper;
import com.welletec.model.TimeStamp;
import com.welletec.model.TimeStamp$$PackageHelper;
import com.welletec.model.Venue;
import com.welletec.model.Venue$$PackageHelper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

// Parcel layout: a -1 marker stands for a null value; otherwise a presence flag or a list size precedes the value.
public class EventViewModel$$Parcelable
    implements Parcelable, ParcelWrapper<EventViewModel>
{

    /**
     * Android looks up this static CREATOR to rebuild the wrapper when unparcelling;
     * createFromParcel hands the Parcel to the Parcel constructor, and newArray only allocates an
     * array of null slots.
     */
    public final static Parcelable.Creator<EventViewModel$$Parcelable> CREATOR = new Creator<EventViewModel$$Parcelable>() {


        @Override
        public EventViewModel$$Parcelable createFromParcel(Parcel parcel) {
            return new EventViewModel$$Parcelable(parcel);
        }

        @Override
        public EventViewModel$$Parcelable[] newArray(int size) {
            return new EventViewModel$$Parcelable[size] ;
        }

    };
    /**
     * The wrapped model; null is allowed and is encoded as the leading -1 marker in writeToParcel.
     */
    private EventViewModel eventViewModel;

    /**
     * Reads the leading marker written by writeToParcel; any value other than -1 means a model
     * follows, so the read position must be at the start of this wrapper's data.
     */
    public EventViewModel$$Parcelable(Parcel parcel) {
        EventViewModel viewModel = null ;
        if ((parcel.readInt()) != (-1)) {
            viewModel = readEventViewModel(parcel);
        }
        eventViewModel = viewModel;
    }

    /**
     * Wraps an existing model for writing; the reference is stored as given.
     */
    public EventViewModel$$Parcelable(EventViewModel viewModel) {
        eventViewModel = viewModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null model is stored as the single int -1 with nothing after it, so the wrapper itself
        // can carry null.
        if (eventViewModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEventViewModel(eventViewModel, parcel, flags);
        }
    }

    private EventViewModel readEventViewModel(Parcel parcel) {
        EventViewModel eventViewModel = new EventViewModel();
        // Reads the five plain fields in exactly the order writeEventViewModel wrote them: date,
        // the cancel flag, subtitle, artistId, title; the flag is true only when the stored int is
        // 1, matching the writer's 1/0 encoding.
        eventViewModel.date = parcel.readString();eventViewModel.isCanceled = (parcel.readInt()) == 1;eventViewModel.subtitle = parcel.readString();eventViewModel.artistId = parcel.readString();eventViewModel.title = parcel.readString();Event event = null ;
        if ((parcel.readInt()) != (-1)) {
            event = readEvent(parcel);
        }
        eventViewModel.event = event;
        return eventViewModel;
    }

    /**
     * Rebuilds an Event field by field in the order writeEvent uses: venue, displayName,
     * popularity, start, ageRestriction, end, location, id, type, uri, performances, status.
     */
    private Event readEvent(Parcel parcel) {
        Event event = new Event();
        Venue venue = null ;
        if ((parcel.readInt()) != (-1)) {
            venue = readVenue(parcel);
        }
        Event$$PackageHelper.accessEvent$FS$venue( event , venue );
        Event$$PackageHelper.accessEvent$FS$displayName( event , parcel.readString() );
        Float popularity = null ;
        // Boxed numbers use a flag too: the writer puts -1 for null, or 1 followed by the float,
        // so any negative flag yields null and no float is read.
        int popularityFlag = parcel.readInt();
        if (popularityFlag < 0) {
            popularity = null;
        } else {
            popularity = parcel.readFloat();
        }
        Event$$PackageHelper.accessEvent$FS$popularity( event , popularity );
        TimeStamp start = null;
        if ((parcel.readInt()) != (-1)) {
            start = readTimeStamp(parcel);
        }
        Event$$PackageHelper.accessEvent$FS$start( event , start );
        Event$$PackageHelper.accessEvent$FS$ageRestriction( event , parcel.readString() );
        TimeStamp end = null;
        if ((parcel.readInt()) != (-1)) {
            end = readTimeStamp(parcel);
        }
        Event$$PackageHelper.accessEvent$FS$end( event , end );
        Location location = null;
        if ((parcel.readInt()) != (-1)) {
            location = readLocation(parcel);
        }
        Event$$PackageHelper.accessEvent$FS$location( event , location );
        Event$$PackageHelper.accessEvent$FS$id( event , parcel.readString() );
        Event$$PackageHelper.accessEvent$FS$type( event , parcel.readString() );
        Event$$PackageHelper.accessEvent$FS$uri( event , parcel.readString() );
        ArrayList<Performance> performances = null ;
        // A negative count means the list was null; otherwise that many elements follow, each with
        // its own presence marker. Example: a list [p, null] is stored as 2, 1, <p>, -1 and read
        // back as a two-element list whose second entry is null.
        int performanceCount = parcel.readInt();
        if (performanceCount < 0) {
            performances = null;
        } else {
            performances = new ArrayList<Performance>();
            for (int i = 0; (i <performanceCount) ; i ++) {
                Performance performance = null ;
                if ((parcel.readInt()) != (-1)) {
                    performance = readPerformance(parcel);
                }
                // A null performance is added as a null entry rather than skipped, keeping the
                // list size equal to the written count.
                performances.add(performance);
            }
        }
        Event$$PackageHelper.accessEvent$FS$performances( event , performances );
        Event$$PackageHelper.accessEvent$FS$status( event , parcel.readString() );
        return event;
    }

    /**
     * Reads a Venue in writeVenue's order; lng and lat each carry their own flag, and lat comes
     * last because the writer puts it after uri.
     */
    private Venue readVenue(Parcel parcel) {
        Venue venue = new Venue();
        Venue$$PackageHelper.accessVenue$FS$zip( venue , parcel.readString() );
        Double lng = null ;
        int lngFlag = parcel.readInt();
        if (lngFlag < 0) {
            lng = null;
        } else {
            lng = parcel.readDouble();
        }
        Venue$$PackageHelper.accessVenue$FS$lng( venue , lng );
        City city = null;
        if ((parcel.readInt()) != (-1)) {
            city = readCity(parcel);
        }
        Venue$$PackageHelper.accessVenue$FS$city( venue , city );
        Venue$$PackageHelper.accessVenue$FS$displayName( venue , parcel.readString() );
        Venue$$PackageHelper.accessVenue$FS$street( venue , parcel.readString() );
        Venue$$PackageHelper.accessVenue$FS$id( venue , parcel.readString() );
        Venue$$PackageHelper.accessVenue$FS$uri( venue , parcel.readString() );
        Double lat = null ;
        int latFlag = parcel.readInt();
        if (latFlag < 0) {
            lat = null;
        } else {
            lat = parcel.readDouble();
        }
        Venue$$PackageHelper.accessVenue$FS$lat( venue , lat );
        return venue;
    }

    private City readCity(Parcel parcel) {
        City city = new City();
        Country country = null;
        if ((parcel.readInt()) != (-1)) {
            country = readCountry(parcel);
        }
        City$$PackageHelper.accessCity$FS$country( city , country );
        City$$PackageHelper.accessCity$FS$displayName( city , parcel.readString() );
        return city;
    }

    private Country readCountry(Parcel parcel) {
        Country country = new Country();
        Country$$PackageHelper.accessCountry$FS$displayName( country , parcel.readString() );
        return country;
    }

    /**
     * dateTime and date travel as Java-serialized OffsetDateTime and LocalDate objects and are
     * cast back to those types; reordering them in one method but not the other would make a cast
     * receive the wrong type.
     */
    private TimeStamp readTimeStamp(Parcel parcel) {
        TimeStamp timeStamp = new TimeStamp();
        TimeStamp$$PackageHelper.accessTimeStamp$FS$dateTime( timeStamp , ((OffsetDateTime) parcel.readSerializable()) );
        TimeStamp$$PackageHelper.accessTimeStamp$FS$date( timeStamp , ((LocalDate) parcel.readSerializable()) );
        TimeStamp$$PackageHelper.accessTimeStamp$FS$time( timeStamp , parcel.readString() );
        return timeStamp;
    }

    private Location readLocation(Parcel parcel) {
        Location location = new Location();
        Location$$PackageHelper.accessLocation$FS$city( location , parcel.readString() );
        return location;
    }

    /**
     * Reads a Performance: artist behind a presence marker, displayName, billingIndex behind a
     * -1/1 flag, then billing.
     */
    private Performance readPerformance(Parcel parcel) {
        Performance performance = new Performance();
        Artist artist = null;
        if ((parcel.readInt()) != (-1)) {
            artist = readArtist(parcel);
        }
        Performance$$PackageHelper.accessPerformance$FS$artist( performance , artist );
        Performance$$PackageHelper.accessPerformance$FS$displayName( performance , parcel.readString() );
        Integer billingIndex = null ;
        int billingIndexFlag = parcel.readInt();
        if (billingIndexFlag < 0) {
            billingIndex = null;
        } else {
            billingIndex = parcel.readInt();
        }
        Performance$$PackageHelper.accessPerformance$FS$billingIndex( performance , billingIndex );
        Performance$$PackageHelper.accessPerformance$FS$billing( performance , parcel.readString() );
        return performance;
    }

    /**
     * onTourUntil is read as a serialized LocalDate before the three strings, mirroring
     * writeArtist.
     */
    private Artist readArtist(Parcel parcel) {
        Artist artist = new Artist();
        Artist$$PackageHelper.accessArtist$FS$onTourUntil( artist , ((LocalDate) parcel.readSerializable()) );
        Artist$$PackageHelper.accessArtist$FS$displayName( artist , parcel.readString() );
        Artist$$PackageHelper.accessArtist$FS$id( artist , parcel.readString() );
        Artist$$PackageHelper.accessArtist$FS$uri( artist , parcel.readString() );
        return artist;
    }

    /**
     * Writes the plain fields first and the nested event last; this order is the contract
     * readEventViewModel depends on.
     */
    private void writeEventViewModel(EventViewModel viewModel, Parcel parcel, int flags) {
        parcel.writeString(viewModel.date);
        parcel.writeInt(viewModel.isCanceled ? 1 : 0);
        parcel.writeString(viewModel.subtitle);
        parcel.writeString(viewModel.artistId);
        parcel.writeString(viewModel.title);
        if (viewModel.event == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEvent(viewModel.event, parcel, flags);
        }
    }

    /**
     * Each nullable field is fetched through Event$$PackageHelper, tested for null, then fetched
     * again for writing; every branch emits exactly one marker before any payload so readEvent
     * stays in step.
     */
    private void writeEvent(Event event, Parcel parcel, int flags) {
        if (Event$$PackageHelper.accessEvent$FG$venue(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeVenue(Event$$PackageHelper.accessEvent$FG$venue(event), parcel, flags);
        }
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$displayName(event));
        if (Event$$PackageHelper.accessEvent$FG$popularity(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // Unboxes the Float; the null check above keeps this from failing on a missing value.
            parcel.writeFloat(Event$$PackageHelper.accessEvent$FG$popularity(event));
        }
        if (Event$$PackageHelper.accessEvent$FG$start(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTimeStamp(Event$$PackageHelper.accessEvent$FG$start(event), parcel, flags);
        }
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$ageRestriction(event));
        if (Event$$PackageHelper.accessEvent$FG$end(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTimeStamp(Event$$PackageHelper.accessEvent$FG$end(event), parcel, flags);
        }
        if (Event$$PackageHelper.accessEvent$FG$location(event) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocation(Event$$PackageHelper.accessEvent$FG$location(event), parcel, flags);
        }
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$id(event));
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$type(event));
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$uri(event));
        if (Event$$PackageHelper.accessEvent$FG$performances(event) == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes before the elements so readEvent knows how many presence markers and
            // performances to consume.
            parcel.writeInt(Event$$PackageHelper.accessEvent$FG$performances(event).size());
            for (Performance performance : (List<Performance>) Event$$PackageHelper.accessEvent$FG$performances(event)) {
                if (performance == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writePerformance(performance, parcel, flags);
                }
            }
        }
        parcel.writeString(Event$$PackageHelper.accessEvent$FG$status(event));
    }

    /**
     * Strings need no marker because Parcel.writeString records null itself and readString returns
     * it; only the Double fields and the City need explicit flags.
     */
    private void writeVenue(Venue venue, Parcel parcel, int flags) {
        parcel.writeString(Venue$$PackageHelper.accessVenue$FG$zip(venue));
        if (Venue$$PackageHelper.accessVenue$FG$lng(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(Venue$$PackageHelper.accessVenue$FG$lng(venue));
        }
        if (Venue$$PackageHelper.accessVenue$FG$city(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCity(Venue$$PackageHelper.accessVenue$FG$city(venue), parcel, flags);
        }
        parcel.writeString(Venue$$PackageHelper.accessVenue$FG$displayName(venue));
        parcel.writeString(Venue$$PackageHelper.accessVenue$FG$street(venue));
        parcel.writeString(Venue$$PackageHelper.accessVenue$FG$id(venue));
        parcel.writeString(Venue$$PackageHelper.accessVenue$FG$uri(venue));
        if (Venue$$PackageHelper.accessVenue$FG$lat(venue) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(Venue$$PackageHelper.accessVenue$FG$lat(venue));
        }
    }

    /**
     * The Country presence marker precedes displayName, matching readCity.
     */
    private void writeCity(City city, Parcel parcel, int flags) {
        if (City$$PackageHelper.accessCity$FG$country(city) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeCountry(City$$PackageHelper.accessCity$FG$country(city), parcel, flags);
        }
        parcel.writeString(City$$PackageHelper.accessCity$FG$displayName(city));
    }

    private void writeCountry(Country country, Parcel parcel, int flags) {
        parcel.writeString(Country$$PackageHelper.accessCountry$FG$displayName(country));
    }

    /**
     * Writes dateTime and date with Java serialization and time as a string, the order
     * readTimeStamp reads them back.
     */
    private void writeTimeStamp(TimeStamp timeStamp, Parcel parcel, int flags) {
        parcel.writeSerializable(TimeStamp$$PackageHelper.accessTimeStamp$FG$dateTime(timeStamp));
        parcel.writeSerializable(TimeStamp$$PackageHelper.accessTimeStamp$FG$date(timeStamp));
        parcel.writeString(TimeStamp$$PackageHelper.accessTimeStamp$FG$time(timeStamp));
    }

    private void writeLocation(Location location, Parcel parcel, int flags) {
        parcel.writeString(Location$$PackageHelper.accessLocation$FG$city(location));
    }

    /**
     * billingIndex is written as a 1 flag followed by the int value, or as just -1 when null.
     */
    private void writePerformance(Performance performance, Parcel parcel, int flags) {
        if (Performance$$PackageHelper.accessPerformance$FG$artist(performance) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeArtist(Performance$$PackageHelper.accessPerformance$FG$artist(performance), parcel, flags);
        }
        parcel.writeString(Performance$$PackageHelper.accessPerformance$FG$displayName(performance));
        if (Performance$$PackageHelper.accessPerformance$FG$billingIndex(performance) == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(Performance$$PackageHelper.accessPerformance$FG$billingIndex(performance));
        }
        parcel.writeString(Performance$$PackageHelper.accessPerformance$FG$billing(performance));
    }

    /**
     * onTourUntil goes first as a serialized object, then the three strings, the order readArtist
     * expects.
     */
    private void writeArtist(Artist artist, Parcel parcel, int flags) {
        parcel.writeSerializable(Artist$$PackageHelper.accessArtist$FG$onTourUntil(artist));
        parcel.writeString(Artist$$PackageHelper.accessArtist$FG$displayName(artist));
        parcel.writeString(Artist$$PackageHelper.accessArtist$FG$id(artist));
        parcel.writeString(Artist$$PackageHelper.accessArtist$FG$uri(artist));
    }

    /**
     * Returns 0 because nothing written here contains file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gives the wrapped model to ParcelWrapper callers; after unparcelling this is the object
     * rebuilt by the Parcel constructor, possibly null.
     */
    @Override
    public EventViewModel getParcel() {
        return eventViewModel;
    }

}
