/*
 * Declares the view contract the reference detail screen adds to the base news detail view: a slot
 * for download progress text.
 */
package com.ixratia.app.module.detail.referenceDetail;

import com.ixratia.app.base.lifecycle.AliveView;
import com.ixratia.app.module.detail.news.NewsDetailView;

interface ReferenceDetailView extends AliveView, NewsDetailView {

  void showDownLoadProgress(String progress);
}
