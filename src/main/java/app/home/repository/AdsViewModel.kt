/*
 * A view model that holds an ads repository alongside the application.
 */
package app.home.repository

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ads.AdsRepository

class AdsViewModel(application: Application, val ads: AdsRepository) : AndroidViewModel(application){}
