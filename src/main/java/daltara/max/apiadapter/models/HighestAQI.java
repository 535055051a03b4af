/*
 * Holds a Gson-mapped record of a station's highest air quality index reading: the station id,
 * index type, timestamp, pollutant, numeric index, color and description. Each field is bound to
 * the JSON key given in its @SerializedName, so a renamed key has to be changed there. The empty
 * constructor leaves every field null. Every accessor is a plain getter or setter with no checks.
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HighestAQI
{
  @SerializedName( "stationId" ) private Integer stationId ;
  @SerializedName( "indexType" ) private Integer indexType ;
  @SerializedName( "datetime" ) private Date     datetime ;
  @SerializedName( "pollutant" ) private String  pollutant ;
  @SerializedName( "index" ) private Double      index ;
  @SerializedName( "color" ) private String      color ;
  @SerializedName( "description" ) private String description ;

  public HighestAQI( Integer stationId, Integer indexType, Date datetime, String pollutant, Double index, String color, String description )
  {
    this.stationId = stationId ;
    this.indexType = indexType ;
    this.datetime = datetime ;
    this.pollutant = pollutant ;
    this.index = index ;
    this.color = color ;
    this.description = description ;
  }

  public HighestAQI()
  {
  }

  @Override
  public String toString()
  {
    // String-valued fields and the date are printed in single quotes, while the numeric fields are
    // not; a null field prints as the text null.
    return "HighestAQI{" +
           "stationId=" + stationId +
           ", indexType=" + indexType +
           ", datetime='" + datetime + '\'' +
           ", pollutant='" + pollutant + '\'' +
           ", index=" + index +
           ", color='" + color + '\'' +
           ", description='" + description + '\'' +
           '}' ;
  }


  public String getColor()
  {
    return color ;
  }

  public Date getDatetime()
  {
    return datetime ;
  }

  public String getDescription()
  {
    return description ;
  }

  public Double getIndex()
  {
    return index ;
  }

  public Integer getIndexType()
  {
    return indexType ;
  }

  public String getPollutant()
  {
    return pollutant ;
  }

  public Integer getStationId()
  {
    return stationId ;
  }

  public void setColor( String color )
  {
    this.color = color ;
  }

  public void setDatetime( Date datetime )
  {
    this.datetime = datetime ;
  }

  public void setDescription( String description )
  {
    this.description = description ;
  }

  public void setIndex( Double index )
  {
    this.index = index ;
  }

  public void setIndexType( Integer indexType )
  {
    this.indexType = indexType ;
  }

  public void setPollutant( String pollutant )
  {
    this.pollutant = pollutant ;
  }

  public void setStationId( Integer stationId )
  {
    this.stationId = stationId ;
  }
}
