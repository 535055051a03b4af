/*
 * Fetches a forecast series of MonitorValue entries for a location and target type through an
 * asynchronous Retrofit call, trims it and passes it to a ForecastReceivedListener. Both methods
 * send the same request built from the latitude, longitude and the target type's string form. The
 * first marks every value valid and drops a leading and a trailing midnight entry. The second
 * marks every value valid, drops only a leading midnight entry and then skips values earlier than
 * a given date. Each enqueued call ends in one listener call, with null on failure, a non-success
 * status or an absent body.
 */
package daltara.max.apiadapter.models;

import android.util.Log;

import daltara.max.apiadapter.network.ApiClient;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.LogUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forecast
{

  /**
   * Receives the trimmed list, or null on any error path; on success the list itself may still be
   * null or empty, since it is passed on as parsed.
   */
  public interface ForecastReceivedListener
  {
    void onForecastReceivedListener( List< MonitorValue > list ) ;
  }

  /**
   * Returns as soon as the call is enqueued; the listener is called later from one of the two
   * callbacks below.
   */
  public static void getForecastByLatLongTarget( final Location location, final Const.Api.ForecastTargetTypeEnum forecastTargetType,
                                                 final ForecastReceivedListener forecastReceivedListener )
  {
    Call< DataSet > call = ApiClient.getApi().getForecastByLatLongTarget( location.getLatitude(), location.getLongitude(), forecastTargetType.toString() );
    Log.d( "Api call", "call =  " + call.request().url() );
    call.enqueue( new Callback< DataSet >()
    {
      @Override
      public void onResponse( Call< DataSet > call, Response< DataSet > response )
      {
        // Non-2xx statuses go to the else branch, which logs the code, message and error body
        // before reporting null.
        if ( response.isSuccessful() )
        {
          if ( response.body() != null )
          {
            DataSet dataSet = response.body() ;
            if ( dataSet != null )
            {
              /* set all to valid */
              if ( dataSet.forecastMonitorValuesList != null && !dataSet.forecastMonitorValuesList.isEmpty() && dataSet.forecastMonitorValuesList.get( 0 ) != null )
              {
                // Validity is set before trimming, so each value that is delivered is marked
                // valid.
                for ( MonitorValue mv : dataSet.forecastMonitorValuesList ) mv.setValid( true ) ;

                Calendar cal = Calendar.getInstance() ;
                cal.setTime( dataSet.forecastMonitorValuesList.get( 0 ).getDate() ) ;
                // HOUR_OF_DAY is read in the default time zone, so a first value at 00:00 local
                // time is removed and one at 01:00 is kept; at most one entry is removed here.
                if ( cal.get( Calendar.HOUR_OF_DAY ) == 0 ) dataSet.forecastMonitorValuesList.remove( 0 ) ;
              }
              // The emptiness check is repeated because the removal above can empty the list, for
              // example when the only value falls on midnight.
              if ( dataSet.forecastMonitorValuesList != null && !dataSet.forecastMonitorValuesList.isEmpty() && dataSet.forecastMonitorValuesList.get( dataSet.forecastMonitorValuesList.size() - 1 ) != null )
              {
                /* drop a trailing midnight value */
                Calendar cal = Calendar.getInstance() ;
                cal.setTime( dataSet.forecastMonitorValuesList.get( dataSet.forecastMonitorValuesList.size() - 1 ).getDate() ) ;
                if ( cal.get( Calendar.HOUR_OF_DAY ) == 0 ) dataSet.forecastMonitorValuesList.remove( dataSet.forecastMonitorValuesList.size() - 1 ) ;
              }

              // Delivers the list as trimmed in place, so the listener sees the same list object
              // the response body holds.
              forecastReceivedListener.onForecastReceivedListener( dataSet.forecastMonitorValuesList ) ;
            }
            else
            {
              LogUtil.e( "success 204 NoData  getForecastByLatLongTarget " + call.request().url() ) ;
              forecastReceivedListener.onForecastReceivedListener( null ) ;
            }
          }
          else
          {
            LogUtil.e( "success 204 NoData  getForecastByLatLongTarget " + call.request().url() ) ;
            forecastReceivedListener.onForecastReceivedListener( null ) ;
          }
        }
        else
        {
          LogUtil.e( "getForecastByLatLongTarget NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody() ) ;
          forecastReceivedListener.onForecastReceivedListener( null ) ;
        }
      }

      @Override
      public void onFailure( Call< DataSet > call, Throwable ex )
      {
        LogUtil.e( "getForecastByLatLongTarget " + ex.getMessage() + " " + call.request().url() + " " + ex.toString() ) ;
        ex.printStackTrace() ;
        forecastReceivedListener.onForecastReceivedListener( null ) ;
      }
    } ) ;
  }

  /**
   * fromDate is not part of the request, which is identical to the one above; it is only used
   * afterwards to filter the returned values on the client.
   */
  public static void getForecastFromDateByLatLongTarget( Date fromDate, Location location, Const.Api.ForecastTargetTypeEnum forecastTargetType,
                                                         final ForecastReceivedListener forecastReceivedListener )
  {
    Call< DataSet > call = ApiClient.getApi().getForecastByLatLongTarget( location.getLatitude(), location.getLongitude(), forecastTargetType.toString() );
    Log.d( "Api call", "call =  " + call.request().url() );
    call.enqueue( new Callback< DataSet >()
    {
      @Override
      public void onResponse( Call< DataSet > call, Response< DataSet > response )
      {
        if ( response.isSuccessful() )
        {
          if ( response.body() != null )
          {
            DataSet dataSet = response.body() ;
            if ( dataSet != null )
            {
              // Unlike the method above, no trailing midnight entry is dropped here.
              if ( dataSet.forecastMonitorValuesList != null && !dataSet.forecastMonitorValuesList.isEmpty() && dataSet.forecastMonitorValuesList.get( 0 ) != null )
              {
                Calendar cal = Calendar.getInstance() ;
                for ( MonitorValue mv : dataSet.forecastMonitorValuesList )
                {
                  mv.setValid( true ) ;
                  cal.setTime( mv.getDate() ) ;
                  long offSet = TimeUnit.HOURS.convert( cal.getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS ) ;
                  mv.setDate( cal.getTime() ) ;
                }
                // The Calendar from the loop is reused, and it is reset to the first value's date
                // before the midnight check.
                cal.setTime( dataSet.forecastMonitorValuesList.get( 0 ).getDate() ) ;
                if ( cal.get( Calendar.HOUR_OF_DAY ) == 0 ) dataSet.forecastMonitorValuesList.remove( 0 ) ;

                /* skip values before fromDate */
                int index = 0 ;
                // Counts leading values strictly before fromDate and stops at the first value that
                // is not, so the list is taken to be in ascending time order. For values at 10:00,
                // 11:00 and 12:00 with fromDate 11:00, index is 1 and the result starts at 11:00,
                // since after() is strict. If every value is earlier, index equals the size and
                // the result is empty.
                for ( MonitorValue mv : dataSet.forecastMonitorValuesList )
                  if ( fromDate.after( mv.getDate() ) ) ++index ;
                  else break ;
                // subList returns a view backed by the trimmed list rather than a separate copy.
                dataSet.forecastMonitorValuesList = dataSet.forecastMonitorValuesList.subList( index, dataSet.forecastMonitorValuesList.size() ) ;

              }
              // If the list was null or empty, it is passed on unchanged without any trimming.
              forecastReceivedListener.onForecastReceivedListener( dataSet.forecastMonitorValuesList ) ;
            }
            else
            {
              LogUtil.e( "success 204 NoData  getForecastFromDateByLatLongTarget " + call.request().url() ) ;
              forecastReceivedListener.onForecastReceivedListener( null ) ;
            }
          }
          else
          {
            LogUtil.e( "success 204 NoData  getForecastFromDateByLatLongTarget " + call.request().url() ) ;
            forecastReceivedListener.onForecastReceivedListener( null ) ;
          }
        }
        else
        {
          LogUtil.e( "getForecastFromDateByLatLongTarget NotSuccessful " + call.request().url() + " " + response.code() + "-" + response.message() + " " + response.errorBody() ) ;
          forecastReceivedListener.onForecastReceivedListener( null ) ;
        }
      }

      @Override
      public void onFailure( Call< DataSet > call, Throwable ex )
      {
        LogUtil.e( "getForecastFromDateByLatLongTarget " + ex.getMessage() + " " + call.request().url() + " " + ex.toString() ) ;
        ex.printStackTrace() ;
        forecastReceivedListener.onForecastReceivedListener( null ) ;
      }
    } ) ;
  }
}
