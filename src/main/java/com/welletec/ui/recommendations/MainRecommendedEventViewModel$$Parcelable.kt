/*
 * Flattens a MainRecommendedEventViewModel and the Event graph it holds into an Android Parcel,
 * and rebuilds it on the other side. Each write method has a read twin that takes the same values
 * in the same order. The parcel stores no field names, so that order is the only thing pairing a
 * written value with the field it is restored into. Nullable objects and boxed numbers get an int
 * marker before them, -1 for null and 1 for present, and the performances list gets its size or
 * -1. Fields are reached through InjectionUtil reflection on the view model and through the
 * PackageHelper accessors for the model types.
 */
package com.welletec.ui.recommendations

import android.os.Parcel
import android.os.Parcelable

import com.welletec.model.Artist
import com.welletec.model.`Artist$$PackageHelper`
import com.welletec.model.City
import com.welletec.model.`City$$PackageHelper`
import com.welletec.model.Country
import com.welletec.model.`Country$$PackageHelper`
import com.welletec.model.Event
import com.welletec.model.`Event$$PackageHelper`
import com.welletec.model.Location
import com.welletec.model.`Location$$PackageHelper`
import com.welletec.model.Performance
import com.welletec.model.`Performance$$PackageHelper`
import com.welletec.model.TimeStamp
import com.welletec.model.`TimeStamp$$PackageHelper`
import com.welletec.model.Venue
import com.welletec.model.`Venue$$PackageHelper`
import com.welletec.utils.parcel.LocalDateConverter
import com.welletec.utils.parcel.OffsetDateTimeConverter

import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper

class `MainRecommendedEventViewModel$$Parcelable` : Parcelable, ParcelWrapper<MainRecommendedEventViewModel> {
    /**
     * The wrapped instance. Null is allowed and is written as a lone -1 marker with nothing after
     * it.
     */
    private var viewModel: MainRecommendedEventViewModel? = null

    /**
     * The Creator calls this when unparceling. It reads the marker that writeToParcel wrote before
     * reading any field.
     */
    constructor(source: Parcel) {
        viewModel = if (source.readInt() == -1) null else readMainRecommendedEventViewModel(source)
    }

    constructor(`object`: MainRecommendedEventViewModel?) {
        this.viewModel = `object`
    }

    /**
     * After the Parcel constructor runs, this is a newly built instance whose fields were filled
     * by readMainRecommendedEventViewModel.
     */
    override fun getParcel(): MainRecommendedEventViewModel? {
        return viewModel
    }

    /**
     * Writes 1 and then the body, or just -1 when nothing is wrapped. The Parcel constructor
     * expects exactly this prefix.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val `object` = viewModel
        if (`object` == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeMainRecommendedEventViewModel(`object`, dest, flags)
        }
    }

    /**
     * Builds the object through the no-arg constructor, whose vals start as null or empty strings,
     * then overwrites each field by name through reflection. The read order is reason, subtitle,
     * artistId, event, title, which mirrors writeMainRecommendedEventViewModel. The name strings
     * must match the fields the view model declares.
     */
    private fun readMainRecommendedEventViewModel(source: Parcel): MainRecommendedEventViewModel {
        val `object` = MainRecommendedEventViewModel()
        InjectionUtil.setField(MainRecommendedEventViewModel::class.java, `object`, "reason", source.readString())
        InjectionUtil.setField(MainRecommendedEventViewModel::class.java, `object`, "subtitle", source.readString())
        InjectionUtil.setField(MainRecommendedEventViewModel::class.java, `object`, "artistId", source.readString())
        InjectionUtil.setField(MainRecommendedEventViewModel::class.java, `object`, "event", if (source.readInt() == -1) null else readEvent(source))
        InjectionUtil.setField(MainRecommendedEventViewModel::class.java, `object`, "title", source.readString())
        return `object`
    }

    /**
     * Reads the twelve Event fields in writeEvent's order. For example, a null venue followed by
     * popularity 4.5 arrives as -1, the displayName string, 1, then 4.5f. The -1 means readVenue
     * is never called.
     */
    private fun readEvent(source: Parcel): Event {
        val `object` = Event()
        `Event$$PackageHelper`.`accessEvent$FS$venue`(`object`, if (source.readInt() == -1) null else readVenue(source))
        `Event$$PackageHelper`.`accessEvent$FS$displayName`(`object`, source.readString())
        // Boxed Float: any negative marker gives null; otherwise exactly one float follows the
        // marker.
        `Event$$PackageHelper`.`accessEvent$FS$popularity`(`object`, if (source.readInt() < 0) null else source.readFloat())
        // Start and end both go through readTimeStamp, so the two values share one encoding.
        `Event$$PackageHelper`.`accessEvent$FS$start`(`object`, if (source.readInt() == -1) null else readTimeStamp(source))
        `Event$$PackageHelper`.`accessEvent$FS$ageRestriction`(`object`, source.readString())
        `Event$$PackageHelper`.`accessEvent$FS$end`(`object`, if (source.readInt() == -1) null else readTimeStamp(source))
        `Event$$PackageHelper`.`accessEvent$FS$location`(`object`, if (source.readInt() == -1) null else readLocation(source))
        `Event$$PackageHelper`.`accessEvent$FS$id`(`object`, source.readString())
        `Event$$PackageHelper`.`accessEvent$FS$type`(`object`, source.readString())
        `Event$$PackageHelper`.`accessEvent$FS$uri`(`object`, source.readString())
        // A size of -1 restores a null list, and 0 restores an empty list. Each element then
        // carries its own presence marker. For example, [p, null] was written as 2, 1, p's fields,
        // -1, and reads back as a two-element list.
        var performances: MutableList<Performance?>? = null
        val size = source.readInt()
        if (size >= 0) {
            performances = ArrayList<Performance?>()
            for (i in 0..<size) {
                performances.add(if (source.readInt() == -1) null else readPerformance(source))
            }
        }
        `Event$$PackageHelper`.`accessEvent$FS$performances`(`object`, performances)
        `Event$$PackageHelper`.`accessEvent$FS$status`(`object`, source.readString())
        return `object`
    }

    /**
     * Mirrors writeVenue. Lng and lat each have their own marker, so either coordinate can be null
     * on its own. City and metroArea both go through readCity.
     */
    private fun readVenue(source: Parcel): Venue {
        val `object` = Venue()
        `Venue$$PackageHelper`.`accessVenue$FS$zip`(`object`, source.readString())
        `Venue$$PackageHelper`.`accessVenue$FS$website`(`object`, source.readString())
        `Venue$$PackageHelper`.`accessVenue$FS$lng`(`object`, if (source.readInt() < 0) null else source.readDouble())
        `Venue$$PackageHelper`.`accessVenue$FS$city`(`object`, if (source.readInt() == -1) null else readCity(source))
        `Venue$$PackageHelper`.`accessVenue$FS$displayName`(`object`, source.readString())
        `Venue$$PackageHelper`.`accessVenue$FS$street`(`object`, source.readString())
        `Venue$$PackageHelper`.`accessVenue$FS$metroArea`(`object`, if (source.readInt() == -1) null else readCity(source))
        `Venue$$PackageHelper`.`accessVenue$FS$id`(`object`, source.readString())
        `Venue$$PackageHelper`.`accessVenue$FS$uri`(`object`, source.readString())
        // Uses the same marker test as elsewhere, written the other way round: a non-negative
        // marker means a double follows.
        `Venue$$PackageHelper`.`accessVenue$FS$lat`(`object`, if (source.readInt() >= 0) source.readDouble() else null)
        return `object`
    }

    /**
     * Country sits one level deeper, behind its own marker.
     */
    private fun readCity(source: Parcel): City {
        val `object` = City()
        `City$$PackageHelper`.`accessCity$FS$country`(`object`, if (source.readInt() == -1) null else readCountry(source))
        `City$$PackageHelper`.`accessCity$FS$displayName`(`object`, source.readString())
        return `object`
    }

    private fun readCountry(source: Parcel): Country {
        val `object` = Country()
        `Country$$PackageHelper`.`accessCountry$FS$displayName`(`object`, source.readString())
        return `object`
    }

    /**
     * Hands both values to the converters with no marker between them. Each converter's fromParcel
     * must use up exactly what its toParcel wrote, or every later value is read from the wrong
     * position.
     */
    private fun readTimeStamp(source: Parcel): TimeStamp {
        val `object` = TimeStamp()
        `TimeStamp$$PackageHelper`.`accessTimeStamp$FS$dateTime`(`object`, OffsetDateTimeConverter().fromParcel(source))
        `TimeStamp$$PackageHelper`.`accessTimeStamp$FS$date`(`object`, LocalDateConverter().fromParcel(source))
        return `object`
    }

    private fun readLocation(source: Parcel): Location {
        val `object` = Location()
        `Location$$PackageHelper`.`accessLocation$FS$city`(`object`, source.readString())
        return `object`
    }

    /**
     * BillingIndex is a boxed Int. Both its marker and its value are ints, so the marker must be
     * read first, or the value would be taken as the marker.
     */
    private fun readPerformance(source: Parcel): Performance {
        val `object` = Performance()
        `Performance$$PackageHelper`.`accessPerformance$FS$eventId`(`object`, source.readString())
        `Performance$$PackageHelper`.`accessPerformance$FS$artist`(`object`, if (source.readInt() == -1) null else readArtist(source))
        `Performance$$PackageHelper`.`accessPerformance$FS$displayName`(`object`, source.readString())
        `Performance$$PackageHelper`.`accessPerformance$FS$billingIndex`(`object`, if (source.readInt() >= 0) source.readInt() else null)
        `Performance$$PackageHelper`.`accessPerformance$FS$id`(`object`, source.readString())
        `Performance$$PackageHelper`.`accessPerformance$FS$billing`(`object`, source.readString())
        return `object`
    }

    /**
     * OnTourUntil has no marker of its own here. Whatever encoding LocalDateConverter uses,
     * including for null, is read directly.
     */
    private fun readArtist(source: Parcel): Artist {
        val `object` = Artist()
        `Artist$$PackageHelper`.`accessArtist$FS$onTourUntil`(`object`, LocalDateConverter().fromParcel(source))
        `Artist$$PackageHelper`.`accessArtist$FS$displayName`(`object`, source.readString())
        `Artist$$PackageHelper`.`accessArtist$FS$id`(`object`, source.readString())
        return `object`
    }

    /**
     * Reads each field by reflection with its expected type and writes it in the order
     * readMainRecommendedEventViewModel reads it back. Strings go through writeString, which
     * encodes null by itself, so they need no extra marker.
     */
    private fun writeMainRecommendedEventViewModel(`object`: MainRecommendedEventViewModel, dest: Parcel, flags: Int) {
        dest.writeString(InjectionUtil.getField(String::class.java, MainRecommendedEventViewModel::class.java, `object`, "reason"))
        dest.writeString(InjectionUtil.getField(String::class.java, MainRecommendedEventViewModel::class.java, `object`, "subtitle"))
        dest.writeString(InjectionUtil.getField(String::class.java, MainRecommendedEventViewModel::class.java, `object`, "artistId"))
        // Event is written field by field rather than as one value, so it needs an explicit
        // presence marker that readMainRecommendedEventViewModel checks.
        val event = InjectionUtil.getField(Event::class.java, MainRecommendedEventViewModel::class.java, `object`, "event")
        if (event == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeEvent(event, dest, flags)
        }
        dest.writeString(InjectionUtil.getField(String::class.java, MainRecommendedEventViewModel::class.java, `object`, "title"))
    }

    /**
     * The inverse of readEvent. A field added to Event must be written and read at the same
     * position in both methods, or every value after it is misread.
     */
    private fun writeEvent(`object`: Event, dest: Parcel, flags: Int) {
        val venue = `Event$$PackageHelper`.`accessEvent$FG$venue`(`object`)
        if (venue == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeVenue(venue, dest, flags)
        }
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$displayName`(`object`))
        val popularity = `Event$$PackageHelper`.`accessEvent$FG$popularity`(`object`)
        if (popularity == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            dest.writeFloat(popularity)
        }
        val start = `Event$$PackageHelper`.`accessEvent$FG$start`(`object`)
        if (start == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeTimeStamp(start, dest, flags)
        }
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$ageRestriction`(`object`))
        val end = `Event$$PackageHelper`.`accessEvent$FG$end`(`object`)
        if (end == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeTimeStamp(end, dest, flags)
        }
        val location = `Event$$PackageHelper`.`accessEvent$FG$location`(`object`)
        if (location == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeLocation(location, dest, flags)
        }
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$id`(`object`))
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$type`(`object`))
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$uri`(`object`))
        // Writes the size instead of a 1 marker, so the reader uses one int both as the presence
        // test and as the loop count. A null list writes -1 and no elements.
        val performances = `Event$$PackageHelper`.`accessEvent$FG$performances`(`object`)
        if (performances == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(performances.size)
            for (performance in performances) {
                // Null entries inside the list are kept as -1 markers, so the rebuilt list has the
                // same length and the nulls in the same places.
                if (performance == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    writePerformance(performance as Performance, dest, flags)
                }
            }
        }
        dest.writeString(`Event$$PackageHelper`.`accessEvent$FG$status`(`object`))
    }

    /**
     * The inverse of readVenue. Strings are written bare, while both Doubles and both City values
     * carry markers, so a null coordinate never shifts the values that follow.
     */
    private fun writeVenue(`object`: Venue, dest: Parcel, flags: Int) {
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$zip`(`object`))
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$website`(`object`))
        val lng = `Venue$$PackageHelper`.`accessVenue$FG$lng`(`object`)
        if (lng == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        val city = `Venue$$PackageHelper`.`accessVenue$FG$city`(`object`)
        if (city == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeCity(city, dest, flags)
        }
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$displayName`(`object`))
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$street`(`object`))
        val metroArea = `Venue$$PackageHelper`.`accessVenue$FG$metroArea`(`object`)
        if (metroArea == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeCity(metroArea, dest, flags)
        }
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$id`(`object`))
        dest.writeString(`Venue$$PackageHelper`.`accessVenue$FG$uri`(`object`))
        val lat = `Venue$$PackageHelper`.`accessVenue$FG$lat`(`object`)
        if (lat == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
    }

    /**
     * Used for both Venue.city and Venue.metroArea. Its output is the country marker, the
     * country's fields if present, then the city's display name.
     */
    private fun writeCity(`object`: City, dest: Parcel, flags: Int) {
        val country = `City$$PackageHelper`.`accessCity$FG$country`(`object`)
        if (country == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeCountry(country, dest, flags)
        }
        dest.writeString(`City$$PackageHelper`.`accessCity$FG$displayName`(`object`))
    }

    private fun writeCountry(`object`: Country, dest: Parcel, flags: Int) {
        dest.writeString(`Country$$PackageHelper`.`accessCountry$FG$displayName`(`object`))
    }

    /**
     * Writes dateTime and then date with no markers. This order must match readTimeStamp.
     */
    private fun writeTimeStamp(`object`: TimeStamp, dest: Parcel, flags: Int) {
        OffsetDateTimeConverter().toParcel(`TimeStamp$$PackageHelper`.`accessTimeStamp$FG$dateTime`(`object`), dest)
        LocalDateConverter().toParcel(`TimeStamp$$PackageHelper`.`accessTimeStamp$FG$date`(`object`), dest)
    }

    private fun writeLocation(`object`: Location, dest: Parcel, flags: Int) {
        dest.writeString(`Location$$PackageHelper`.`accessLocation$FG$city`(`object`))
    }

    /**
     * The inverse of readPerformance. The artist and billingIndex markers are written just before
     * their values, matching where readPerformance tests them.
     */
    private fun writePerformance(`object`: Performance, dest: Parcel, flags: Int) {
        dest.writeString(`Performance$$PackageHelper`.`accessPerformance$FG$eventId`(`object`))
        val artist = `Performance$$PackageHelper`.`accessPerformance$FG$artist`(`object`)
        if (artist == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            writeArtist(artist, dest, flags)
        }
        dest.writeString(`Performance$$PackageHelper`.`accessPerformance$FG$displayName`(`object`))
        val billingIndex = `Performance$$PackageHelper`.`accessPerformance$FG$billingIndex`(`object`)
        if (billingIndex == null) {
            dest.writeInt(-1)
        } else {
            dest.writeInt(1)
            dest.writeInt(billingIndex)
        }
        dest.writeString(`Performance$$PackageHelper`.`accessPerformance$FG$id`(`object`))
        dest.writeString(`Performance$$PackageHelper`.`accessPerformance$FG$billing`(`object`))
    }

    /**
     * OnTourUntil goes straight to LocalDateConverter without a marker, matching readArtist.
     */
    private fun writeArtist(`object`: Artist, dest: Parcel, flags: Int) {
        LocalDateConverter().toParcel(`Artist$$PackageHelper`.`accessArtist$FG$onTourUntil`(`object`), dest)
        dest.writeString(`Artist$$PackageHelper`.`accessArtist$FG$displayName`(`object`))
        dest.writeString(`Artist$$PackageHelper`.`accessArtist$FG$id`(`object`))
    }

    /**
     * Returns 0, meaning the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the wrapper by handing the Parcel to the Parcel constructor.
     */
    private class Creator : Parcelable.Creator<`MainRecommendedEventViewModel$$Parcelable`> {
        override fun createFromParcel(source: Parcel): `MainRecommendedEventViewModel$$Parcelable` {
            return `MainRecommendedEventViewModel$$Parcelable`(source)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires when unparceling typed arrays.
         */
        override fun newArray(size: Int): Array<`MainRecommendedEventViewModel$$Parcelable`?> {
            return arrayOfNulls<`MainRecommendedEventViewModel$$Parcelable`?>(size)
        }
    }

    companion object {
        @JvmField
		val CREATOR: Parcelable.Creator<`MainRecommendedEventViewModel$$Parcelable`> = Creator()
    }
}
