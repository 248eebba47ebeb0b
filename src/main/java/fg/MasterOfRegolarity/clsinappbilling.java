/*
 * Keeps the app's in-app license state in step with Google Play billing and with a license map
 * stored in the app's internal directory. On initialization it loads the stored licenses, connects
 * the billing client and restores purchases. Each asynchronous flow is a ResumableSub state
 * machine: resume() advances through numbered states, and at every WaitFor it returns until the
 * named billing event or "complete" event calls resume again with that event's arguments. Owned
 * purchases all end in GetOwnedProduct. It sorts them by SKU, consumes time-limited licenses that
 * have run out and saves the rest through _savelicenses, which sets _licensed and _expirydate and
 * notifies main.
 */
package fg.MasterOfRegolarity;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Runs as a B4A class instance. The runtime calls the _-prefixed methods by name, and the BA
 * object created in innerInitialize delivers the "billing" events to them.
 */
public class clsinappbilling extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflection lookup of subs is done once and shared by every instance of this
     * class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run before any other member uses ba. It creates the BA bound to this instance only on
     * the first call, and then runs _class_globals so the fields get their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "fg.MasterOfRegolarity.clsinappbilling");
                // Only the first instance pays for loadHtSubs; later instances reuse the cached
                // map passed into the BA constructor above.
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument. Otherwise
        // it is raised as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", fg.MasterOfRegolarity.clsinappbilling.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
   
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One license record. Sku holds the product id, PurchaseTime holds the purchase tick count, and
 * PurchaseToken is the token used to consume the purchase.
 */
public static class _applizenz{
public boolean IsInitialized;
public long PurchaseTime;
public String PurchaseToken;
public String Sku;

/**
 * Sets IsInitialized and resets the other fields to zero and empty strings. _initialize calls this
 * on _currentlicense, so the field holds defaults until a stored license replaces it.
 */
public void Initialize() {
IsInitialized = true;
PurchaseTime = 0L;
PurchaseToken = "";
Sku = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * These product ids are compared with purchase SKUs in GetOwnedProduct, PurchasesUpdated and the
 * license loaders. _class_globals assigns their real values.
 */
public String _product_1year = "";
public String _product_1month = "";
public String _product_6month = "";
public String _product_noad = "";
/**
 * Set only by _savelicenses: true when a non-empty license map was saved, false otherwise. When it
 * is false, main's ShowLiteVersionInfo is called.
 */
public boolean _licensed = false;
/**
 * The expiry of the saved license, formatted as dd.MM.yyyy by _savelicenses.
 */
public String _expirydate = "";
/**
 * When true, GetOwnedProduct consumes every time-limited license it sees, whether or not it has
 * expired.
 */
public boolean _purchasesrestored = false;
/**
 * Holds whether the last connection attempt in RestorePurchases succeeded.
 */
public boolean _restoresucceeded = false;
/**
 * _savelicenses replaces this only when the first value in the saved map is an _applizenz record.
 */
public fg.MasterOfRegolarity.clsinappbilling._applizenz _currentlicense = null;
public anywheresoftware.b4a.objects.BillingClientWrapper _billingclient = null;
/**
 * The key that VerifyPurchase checks non-test purchases against, in both verifiedPurchases and
 * HandleLicencPurchase.
 */
public String _publickey = "";
public String _eventname = "";
public Object _callbackmodule = null;
public fg.PreferenceMenu.mallgemein _mallgemein = null;
public fg.PreferenceMenu.testactivity _testactivity = null;
public b4a.example.dateutils _dateutils = null;
public fg.MasterOfRegolarity.main _main = null;
public fg.MasterOfRegolarity.minputtimer _minputtimer = null;
public fg.MasterOfRegolarity.starter _starter = null;
public fg.MasterOfRegolarity.mshowstoredresults _mshowstoredresults = null;
public fg.MasterOfRegolarity.mallg _mallg = null;
public fg.MasterOfRegolarity.mshowsavedrace _mshowsavedrace = null;
public fg.MasterOfRegolarity.mgooglemape _mgooglemape = null;
public fg.MasterOfRegolarity.mtraningtable _mtraningtable = null;
public fg.MasterOfRegolarity.mbbl _mbbl = null;
public fg.MasterOfRegolarity.metallonage _metallonage = null;
public fg.MasterOfRegolarity.mpreferencemenu _mpreferencemenu = null;
public fg.MasterOfRegolarity.msincronize _msincronize = null;
public fg.MasterOfRegolarity.smatomtime _smatomtime = null;
public fg.MasterOfRegolarity.smmaster _smmaster = null;
public fg.MasterOfRegolarity.httputils2service _httputils2service = null;
public fg.MasterOfRegolarity.xuiviewsutils _xuiviewsutils = null;
/**
 * A state machine for RestorePurchases. Each `if (true) break` leaves the switch so the while loop
 * dispatches the new state. Each WaitFor stores the resume state and returns until the event
 * re-enters resume with its arguments. State -1 ends the sub.
 */
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(fg.MasterOfRegolarity.clsinappbilling parent) {
this.parent = parent;
}
fg.MasterOfRegolarity.clsinappbilling parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 9 is the re-entry point. result[0] there is the BillingResult of the connection attempt.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
// The flag is recorded before the check below. A failed connection therefore jumps straight to
// state 8 with _restoresucceeded false.
parent._restoresucceeded = _result.getIsSuccess();
 if (true) break;

case 1:
this.state = 8;
if (_result.getIsSuccess()) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// Asks only for "inapp" purchases. On completion result[0] is the BillingResult and result[1] is
// the list of raw Purchase objects.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"inapp"));
this.state = 10;
return;
case 10:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
 if (true) break;

case 4:
this.state = 7;
if (_result.getIsSuccess()) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// Only purchases that pass verifiedPurchases reach GetOwnedProduct. If the query fails, nothing is
// handed on and the stored licenses stay as loaded.
parent._handleownedproducts(_result.getIsSuccess(),parent.verifiedPurchases(_purchases));
 if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Looks up the prices of the given product ids and hands main a map from SKU to price string. The
 * progress dialog is shown first and hidden on every path.
 */
public static class ResumableSub_RequestProductsInformation extends BA.ResumableSub {
public ResumableSub_RequestProductsInformation(fg.MasterOfRegolarity.clsinappbilling parent,anywheresoftware.b4a.objects.collections.List _products) {
this.parent = parent;
this._products = _products;
}
fg.MasterOfRegolarity.clsinappbilling parent;
anywheresoftware.b4a.objects.collections.List _products;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetailslist = null;
anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper _sku = null;
BA.IterableList group9;
int index9;
int groupLen9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// The dialog is shown before connecting. State 14 hides it again, whether the connection failed
// (through state 13) or succeeded.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowBillingProgressDialog");
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
this.state = 19;
return;
case 19:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
 if (true) break;

case 1:
this.state = 14;
if (_result.getIsSuccess()) { 
this.state = 3;
}
else {
// Only a failed connection shows the translated error toast. A failed or empty SKU query gives no
// message and just skips to hiding the dialog.
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
// The caller's product id list is passed through unchanged as the SKUs to query, with type
// "inapp".
_sf = parent._billingclient.QuerySkuDetails(ba,"inapp",_products);
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", ba, this, _sf);
this.state = 20;
return;
case 20:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_skudetailslist = (anywheresoftware.b4a.objects.collections.List) result[1];
 if (true) break;

case 4:
this.state = 11;
// Both checks are needed. A successful query can still return no details, and then the map stays
// empty and main is not shown anything.
if (_result.getIsSuccess() && _skudetailslist.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
_sku = new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper();
group9 = _skudetailslist;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 21;
if (true) break;

case 21:
this.state = 10;
if (index9 < groupLen9) {
this.state = 9;  
// Wraps each raw SkuDetails from the list so getSku and getPrice can be called. State 22 then
// advances index9 and loops back to state 21.
_sku = (anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.SkuDetailsWrapper(), (com.android.billingclient.api.SkuDetails)(group9.Get(index9)));}
if (true) break;

case 22:
this.state = 21;
index9++;
if (true) break;

case 9:
this.state = 22;
// The key is the product id and the value is its price string as reported by billing. A repeated
// SKU overwrites the earlier entry.
_mp.Put((Object)(_sku.getSku()),(Object)(_sku.getPrice()));
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(fg.MasterOfRegolarity.starter._language._translate("strInAppBillingError")),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"HideBillingProgressDialog");
 if (true) break;

case 15:
this.state = 18;
// ShowInAppBilling is called only when at least one price was collected.
if (_mp.getSize()>0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowInAppBilling",(Object)(_mp));
 if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Decides whether one purchase counts as a valid license, and returns a Boolean to the waiter's
 * "complete" event. False means it is not purchased or it failed verification. True means it was
 * accepted, after acknowledging it if needed.
 */
public static class ResumableSub_HandleLicencPurchase extends BA.ResumableSub {
public ResumableSub_HandleLicencPurchase(fg.MasterOfRegolarity.clsinappbilling parent,anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) {
this.parent = parent;
this._p = _p;
}
fg.MasterOfRegolarity.clsinappbilling parent;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
// Reaching state -1 directly delivers null to the waiter. The paths below return True or False
// explicitly before they get here.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// purchase state 1 means purchased
if (_p.getPurchaseState() != 1) {
this.state = 3;
}
 if (true) break;

case 3:
this.state = 6;
// ReturnFromResumableSub followed by return ends the sub here. The state set just before has no
// effect.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// test purchases are not verified against the public key
if (_p.getSku().startsWith("android.test")==anywheresoftware.b4a.keywords.Common.False) { 
if (parent._billingclient.VerifyPurchase(_p,parent._publickey)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 10:
this.state = 13;
// Only unacknowledged purchases are acknowledged. The acknowledge result is stored but not
// checked, so the sub returns True either way.
if (_p.getIsAcknowledged()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_acknowledgecompleted", ba, this, parent._billingclient.AcknowledgePurchase(ba,_p.getPurchaseToken(),""));
this.state = 14;
return;
case 14:
this.state = 13;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
 if (true) break;

case 13:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

            }
        }
    }
}

/**
 * Runs for both the restore and the purchase-update paths. For each owned product it builds a
 * license entry in a map. Expired time-limited licenses are consumed instead of kept, and the map
 * is passed to _savelicenses.
 */
public static class ResumableSub_GetOwnedProduct extends BA.ResumableSub {
public ResumableSub_GetOwnedProduct(fg.MasterOfRegolarity.clsinappbilling parent,boolean _success,anywheresoftware.b4a.objects.collections.List _products) {
this.parent = parent;
this._success = _success;
this._products = _products;
}
fg.MasterOfRegolarity.clsinappbilling parent;
boolean _success;
anywheresoftware.b4a.objects.collections.List _products;
long _purchasetime = 0L;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _product = null;
fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz = null;
boolean _ret = false;
BA.IterableList group5;
int index5;
int groupLen5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_purchasetime = (long) (0);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
if (true) break;

case 1:
// When _success is false the loop is skipped. _savelicenses then gets an empty map, which clears
// _licensed and deletes the stored file.
this.state = 36;
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 35;
_product = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group5 = _products;
index5 = 0;
groupLen5 = group5.getSize();
this.state = 45;
if (true) break;

case 45:
this.state = 35;
if (index5 < groupLen5) {
this.state = 6;
_product = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group5.Get(index5)));}
if (true) break;

case 46:
this.state = 45;
index5++;
if (true) break;

case 6:
this.state = 7;
_lizenz = new fg.MasterOfRegolarity.clsinappbilling._applizenz();
_lizenz.Initialize();
_lizenz.Sku = _product.getSku();
_lizenz.PurchaseToken = _product.getPurchaseToken();
_lizenz.PurchaseTime = _product.getPurchaseTime();
 if (true) break;

case 7:
this.state = 34;
// switchObjectToInt gives the position of the SKU among the four product ids, or -1. With -1 no
// case matches, the state stays 34, and an unknown SKU is passed over.
switch (BA.switchObjectToInt(_product.getSku(),parent._product_noad,parent._product_1year,parent._product_6month,parent._product_1month)) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 19;
break;
case 3:
this.state = 27;
break;
}
if (true) break;

case 9:
this.state = 34;
// The no-ads entry stores only the purchase time, not an _applizenz record, and it never expires
// here.
_mp.Put((Object)(parent._product_noad),(Object)(_product.getPurchaseTime()));
 if (true) break;

case 11:
this.state = 12;
// The expiry is the purchase time plus one calendar year. For example, a purchase made 400 days
// ago has an expiry about 35 days in the past, so the check below takes the consume branch.
_purchasetime = anywheresoftware.b4a.keywords.Common.DateTime.Add(_product.getPurchaseTime(),(int) (1),(int) (0),(int) (0));
if (true) break;

case 12:
this.state = 17;
// If the license has expired, or purchases are flagged as restored, the product is consumed and
// the expired message is shown. Otherwise the license is kept in the map.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_purchasetime || parent._purchasesrestored) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// The sub waits for ConsumeProduct to finish. It returns here at state 47 with its Boolean result,
// which is stored and not checked.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
this.state = 47;
return;
case 47:
this.state = 17;
_ret = (Boolean) result[0];
parent._showmessagelizenzexpired(parent._product_1year);
 if (true) break;

case 16:
this.state = 17;
// The key is the product id and the value is the full license record. _savelicenses looks for this
// record when it sets _currentlicense.
_mp.Put((Object)(parent._product_1year),(Object)(_lizenz));
 if (true) break;

case 17:
this.state = 34;
 if (true) break;

case 19:
this.state = 20;
// Same rule as the yearly case, with six months added to the purchase time.
_purchasetime = anywheresoftware.b4a.keywords.Common.DateTime.Add(_product.getPurchaseTime(),(int) (0),(int) (6),(int) (0));
if (true) break;

case 20:
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_purchasetime || parent._purchasesrestored) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
this.state = 48;
return;
case 48:
this.state = 25;
_ret = (Boolean) result[0];
parent._showmessagelizenzexpired(parent._product_6month);
 if (true) break;

case 24:
this.state = 25;
_mp.Put((Object)(parent._product_6month),(Object)(_lizenz));
 if (true) break;

case 25:
this.state = 34;
 if (true) break;

case 27:
this.state = 28;
// Same rule with one month added. A monthly license bought 40 days ago has its end about 10 days
// in the past and is consumed.
_purchasetime = anywheresoftware.b4a.keywords.Common.DateTime.Add(_product.getPurchaseTime(),(int) (0),(int) (1),(int) (0));
if (true) break;

case 28:
this.state = 33;
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_purchasetime || parent._purchasesrestored) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._consumeproduct(_lizenz));
this.state = 49;
return;
case 49:
this.state = 33;
_ret = (Boolean) result[0];
parent._showmessagelizenzexpired(parent._product_1month);
 if (true) break;

case 32:
this.state = 33;
_mp.Put((Object)(parent._product_1month),(Object)(_lizenz));
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
this.state = 46;
 if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 37;
// _purchasetime is the expiry of the last time-limited product looked at, or 0 if there was none.
// It is what _savelicenses formats as the expiry date.
parent._savelicenses(_mp,_purchasetime);
if (true) break;

case 37:
this.state = 44;
// This uses the _licensed value just set by _savelicenses, so it has to come after the save.
if (anywheresoftware.b4a.keywords.Common.Not(parent._licensed)) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 43;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo");
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * Consumes every purchase in the list whose SKU matches the given license. Each successful consume
 * clears the stored licenses. It returns True once the loop is done.
 */
public static class ResumableSub_ConsumeLizenz extends BA.ResumableSub {
public ResumableSub_ConsumeLizenz(fg.MasterOfRegolarity.clsinappbilling parent,anywheresoftware.b4a.objects.collections.List _purchases,fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz) {
this.parent = parent;
this._purchases = _purchases;
this._lizenz = _lizenz;
}
fg.MasterOfRegolarity.clsinappbilling parent;
anywheresoftware.b4a.objects.collections.List _purchases;
fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
BA.IterableList group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group1 = _purchases;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 13;
if (true) break;

case 13:
this.state = 12;
if (index1 < groupLen1) {
this.state = 3;
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group1.Get(index1)));}
if (true) break;

case 14:
this.state = 13;
index1++;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// Purchases for other SKUs are skipped. More than one match is consumed one after another, each
// waiting for its own billing_consumecompleted.
if (_p.getSku().equals(_lizenz.Sku)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_consumecompleted", ba, this, parent._billingclient.Consume(ba,_p.getPurchaseToken(),""));
this.state = 15;
return;
case 15:
this.state = 7;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
if (true) break;

case 7:
this.state = 10;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// Saving an empty map sets _licensed false, deletes the license file and refreshes main's license
// display.
parent._savelicenses(_mp,(long) (0));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 14;
 if (true) break;

case 12:
this.state = -1;
// True is returned whether or not any consume succeeded.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

            }
        }
    }
}

/**
 * Connects, queries the owned "inapp" purchases and waits for ConsumeLizenz to consume the ones
 * matching _lizenz. It returns that sub's Boolean, or False if the connection or the query fails.
 */
public static class ResumableSub_ConsumeProduct extends BA.ResumableSub {
public ResumableSub_ConsumeProduct(fg.MasterOfRegolarity.clsinappbilling parent,fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz) {
this.parent = parent;
this._lizenz = _lizenz;
}
fg.MasterOfRegolarity.clsinappbilling parent;
fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;
boolean _ret = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
 if (true) break;

case 1:
this.state = 8;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"inapp"));
this.state = 10;
return;
case 10:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
 if (true) break;

case 4:
this.state = 7;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Hands ConsumeLizenz the freshly queried purchases rather than a cached list, so only purchases
// that billing still reports as owned are consumed.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._consumelizenz(_purchases,_lizenz));
this.state = 11;
return;
case 11:
this.state = 7;
_ret = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_ret);return;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
// State 8 is reached only when the connection or the query failed. A successful consume returns
// earlier from state 11.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

            }
        }
    }
}

/**
 * Handles the purchases reported by the billing client. Each purchase of a known product is
 * checked through HandleLicencPurchase, and only the accepted ones go on to GetOwnedProduct.
 */
public static class ResumableSub_billing_PurchasesUpdated extends BA.ResumableSub {
public ResumableSub_billing_PurchasesUpdated(fg.MasterOfRegolarity.clsinappbilling parent,anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) {
this.parent = parent;
this._result = _result;
this._purchases = _purchases;
}
fg.MasterOfRegolarity.clsinappbilling parent;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = null;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result;
anywheresoftware.b4a.objects.collections.List _purchases;
boolean _ret = false;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
if (true) break;

case 1:
this.state = 16;
// If the update reports a failure, everything is skipped and _handleownedproducts is not called.
// The stored licenses stay as they are.
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
_p = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group4 = _purchases;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 17;
if (true) break;

case 17:
this.state = 15;
if (index4 < groupLen4) {
this.state = 6;
_p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group4.Get(index4)));}
if (true) break;

case 18:
this.state = 17;
index4++;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// Purchases whose SKU is not one of the four product ids are ignored and never acknowledged here.
if (_p.getSku().equals(parent._product_1year) || _p.getSku().equals(parent._product_6month) || _p.getSku().equals(parent._product_1month) || _p.getSku().equals(parent._product_noad)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._handlelicencpurchase(_p));
this.state = 19;
return;
case 19:
this.state = 10;
_ret = (Boolean) result[0];
if (true) break;

case 10:
this.state = 13;
// _ret is the Boolean delivered by HandleLicencPurchase. False means not purchased or failed
// verification, and the purchase is left out.
if (_ret) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_lst.Add((Object)(_p.getObject()));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = 18;
 if (true) break;

case 15:
this.state = 16;
// Always called with true here, since this state is reached only when _result succeeded. The list
// may be empty, and then the stored licenses are cleared.
parent._handleownedproducts(_result.getIsSuccess(),_lst);
if (true) break;

case 16:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Receives the "billing" client's PurchasesUpdated event and starts the resumable sub at state 0
 * right away.
 */
public void  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
ResumableSub_billing_PurchasesUpdated rsub = new ResumableSub_billing_PurchasesUpdated(this,_result,_purchases);
rsub.resume(ba, null);
}
/**
 * The body is empty. "complete" is the event name that the Wait For calls here use to receive the
 * value returned by a resumable sub.
 */
public void  _complete(boolean _status) throws Exception{
}
/**
 * Sets the default field values. It runs from innerInitialize before _initialize assigns the
 * callback, event name and key.
 */
public String  _class_globals() throws Exception{
_product_1year = "1year";
_product_1month = "1month";
_product_6month = "6month";
_product_noad = "noad";
_licensed = anywheresoftware.b4a.keywords.Common.False;
_expirydate = "";
_purchasesrestored = anywheresoftware.b4a.keywords.Common.False;
_restoresucceeded = anywheresoftware.b4a.keywords.Common.False;
_currentlicense = new fg.MasterOfRegolarity.clsinappbilling._applizenz();
_billingclient = new anywheresoftware.b4a.objects.BillingClientWrapper();
_publickey = "";
_eventname = "";
// A plain Object placeholder until _initialize stores the caller's callback.
_callbackmodule = new Object();
return "";
}
/**
 * Starts ConsumeLizenz and returns its wrapper. A caller gets the Boolean result by waiting for
 * "complete" on that wrapper.
 */
public Common.ResumableSubWrapper  _consumelizenz(anywheresoftware.b4a.objects.collections.List _purchases,fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz) throws Exception{
ResumableSub_ConsumeLizenz rsub = new ResumableSub_ConsumeLizenz(this,_purchases,_lizenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The body is empty. The consume result is taken through the Wait For in ConsumeLizenz.
 */
public  void _billing_consumecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public Common.ResumableSubWrapper  _consumeproduct(fg.MasterOfRegolarity.clsinappbilling._applizenz _lizenz) throws Exception{
ResumableSub_ConsumeProduct rsub = new ResumableSub_ConsumeProduct(this,_lizenz);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The body is empty. Connection results are taken through Wait For "billing_connected" in the
 * resumable subs.
 */
public  void _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public  void _billing_purchasesquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
}
/**
 * Builds a new list of raw Purchase objects that are test purchases or pass VerifyPurchase with
 * _publickey. The input list is not changed.
 */
private anywheresoftware.b4a.objects.collections.List verifiedPurchases(anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
for (int i = 0; i < _purchases.getSize(); i++) {
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(_purchases.Get(i)));
// test purchases are not verified against the public key
if (_p.getSku().startsWith("android.test") || _billingclient.VerifyPurchase(_p,_publickey)) {
_lst.Add((Object)(_p.getObject()));
}
}
return _lst;
}
/**
 * Starts GetOwnedProduct without returning a wrapper, so callers cannot wait for it to finish.
 */
public  void  _handleownedproducts(boolean _success,anywheresoftware.b4a.objects.collections.List _products) throws Exception{
ResumableSub_GetOwnedProduct rsub = new ResumableSub_GetOwnedProduct(this,_success,_products);
rsub.resume(ba, null);
}
/**
 * The legacy text file takes priority. lizenz.mp is read only when lizenz.txt is absent, and
 * nothing happens if neither file exists.
 */
public String  _loadlicenses() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.txt")) {
_loadlegacylicensefile();
 }else 
{ 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.mp")) {
_loadlicensemap();
 }};
return "";
}
/**
 * Returns the wrapper of HandleLicencPurchase. Its "complete" event carries True for an accepted
 * purchase and False otherwise.
 */
public Common.ResumableSubWrapper  _handlelicencpurchase(anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _p) throws Exception{
ResumableSub_HandleLicencPurchase rsub = new ResumableSub_HandleLicencPurchase(this,_p);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public  void _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
/**
 * The order matters. ba must exist first, and the key must be set before any verification. Stored
 * licenses are loaded before billing starts, and the client must be initialized before
 * _restorepurchases uses it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _event,String _key) throws Exception{
innerInitialize(_ba);
_callbackmodule = _callback;
_eventname = _event;
_publickey = _key;
_currentlicense.Initialize();
_loadlicenses();
// The "billing" event prefix is why the event handlers here are named _billing_* and why WaitFor
// waits on "billing_…" names.
_billingclient.Initialize(ba,"billing");
_restorepurchases();
return "";
}
/**
 * Loads the license map from lizenz.mp, drops a time-limited license whose period is over, and
 * saves the result back. If no license remains, main shows the lite version info.
 */
public String  _loadlicensemap() throws Exception{
long _end = 0L;
fg.MasterOfRegolarity.clsinappbilling._applizenz _l = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_l = new fg.MasterOfRegolarity.clsinappbilling._applizenz();
_end = 0L;
_mp.Initialize();
_mp = fg.MasterOfRegolarity.mallg._readmap(getActivityBA(),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.mp");
// Only one timed product is checked, in the order 1year, then 1month, then 6month. If none is
// present, _end stays 0.
if (_mp.ContainsKey((Object)(_product_1year))) { 
_l = (fg.MasterOfRegolarity.clsinappbilling._applizenz)(_mp.Get((Object)(_product_1year)));
// The stored value is an _applizenz record, so its PurchaseTime plus one year is the end. Once now
// is later than that, the entry is removed and the user is told it expired.
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(_l.PurchaseTime,(int) (1),(int) (0),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_1year));
_showmessagelizenzexpired(_product_1year);
 };
 }else 
{ 
if (_mp.ContainsKey((Object)(_product_1month))) { 
_l = (fg.MasterOfRegolarity.clsinappbilling._applizenz)(_mp.Get((Object)(_product_1month)));
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(_l.PurchaseTime,(int) (0),(int) (1),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_1month));
_showmessagelizenzexpired(_product_1month);
 };
 }else 
{ 
if (_mp.ContainsKey((Object)(_product_6month))) { 
_l = (fg.MasterOfRegolarity.clsinappbilling._applizenz)(_mp.Get((Object)(_product_6month)));
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(_l.PurchaseTime,(int) (0),(int) (6),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_6month));
_showmessagelizenzexpired(_product_6month);
 };
 };};};
// Saving refreshes _licensed and _expirydate. If the removal left the map empty, the file is
// deleted.
_savelicenses(_mp,_end);
if (anywheresoftware.b4a.keywords.Common.Not(_licensed)) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo");
 };
 };
return "";
}
/**
 * Reads the older text-format license file, where each value is a purchase time. It applies the
 * same expiry rules as _loadlicensemap and saves the result. It then deletes both license files
 * and logs whether each delete succeeded.
 */
public String  _loadlegacylicensefile() throws Exception{
long _end = 0L;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_end = 0L;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.txt");
if (_mp.ContainsKey((Object)(_product_1year))) { 
// Values read with File.ReadMap come back as strings, so they are turned into tick counts before
// the year is added.
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(BA.ObjectToLongNumber(_mp.Get((Object)(_product_1year))),(int) (1),(int) (0),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_1year));
_showmessagelizenzexpired(_product_1year);
 };
 }else 
{ 
if (_mp.ContainsKey((Object)(_product_1month))) { 
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(BA.ObjectToLongNumber(_mp.Get((Object)(_product_1month))),(int) (0),(int) (1),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_1month));
_showmessagelizenzexpired(_product_1month);
 };
 }else 
{ 
if (_mp.ContainsKey((Object)(_product_6month))) { 
_end = anywheresoftware.b4a.keywords.Common.DateTime.Add(BA.ObjectToLongNumber(_mp.Get((Object)(_product_6month))),(int) (0),(int) (6),(int) (0));
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_end) { 
_mp.Remove((Object)(_product_6month));
_showmessagelizenzexpired(_product_6month);
 };
 }}};
_savelicenses(_mp,_end);
// Deleting lizenz.txt means _loadlicenses will not take the legacy branch on a later start.
anywheresoftware.b4a.keywords.Common.LogImpl("351511334","lizenz.txt="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.txt")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("351511336","lizenz.mp="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.mp")),0);
if (anywheresoftware.b4a.keywords.Common.Not(_licensed)) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLiteVersionInfo");
 };
 };
return "";
}
/**
 * Starts the price lookup without returning a wrapper. The result reaches main through
 * ShowInAppBilling.
 */
public  void  _requestproductsinformation(anywheresoftware.b4a.objects.collections.List _products) throws Exception{
ResumableSub_RequestProductsInformation rsub = new ResumableSub_RequestProductsInformation(this,_products);
rsub.resume(ba, null);
}
public  void _billing_skuquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetailslist) throws Exception{
}
/**
 * Called at the end of _initialize, once the billing client is initialized.
 */
public  void  _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(this);
rsub.resume(ba, null);
}
/**
 * Stores the license map and updates the shared license state from it. _end is the expiry tick
 * count shown to the user. Main's ShowLizenzInfo is called in both branches.
 */
public String  _savelicenses(anywheresoftware.b4a.objects.collections.Map _mp,long _end) throws Exception{
if (_mp.getSize()>0) { 
// A non-empty map is written to lizenz.mp in the internal directory and replaces the earlier
// contents.
fg.MasterOfRegolarity.mallg._writemap(getActivityBA(),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.mp",_mp);
// format the expiry date, then restore the previous date format
String _oldformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
// With the format temporarily set to dd.MM.yyyy, _end is rendered as day.month.year. The earlier
// format is restored on the next line so other date output is not affected.
_expirydate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_end);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_oldformat);
// The first value is a license record only for timed products. A no-ads purchase time or a legacy
// tick count fails this check and leaves _currentlicense unchanged.
if (anywheresoftware.b4a.keywords.Common.GetType(_mp.GetValueAt((int) (0))).endsWith("applizenz")) { 
_currentlicense = (fg.MasterOfRegolarity.clsinappbilling._applizenz)(_mp.GetValueAt((int) (0)));
 };
_licensed = anywheresoftware.b4a.keywords.Common.True;
 }else {
_licensed = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"lizenz.mp");
 };
// Main is notified after _licensed and _expirydate have been updated, so it sees the new values.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowLizenzInfo");
return "";
}
/**
 * Shows main a translated expiry message for the given product id, with a translated title.
 */
public String  _showmessagelizenzexpired(String _strlicence) throws Exception{
String _strmessage = "";
_strmessage = "";
// Any other id, such as the no-ads product, matches no case and leaves the message empty.
switch (BA.switchObjectToInt(_strlicence,_product_1year,_product_1month,_product_6month)) {
case 0:
_strmessage = fg.MasterOfRegolarity.starter._language._translate("strYearLicenseExpired");
 break;
case 1:
_strmessage = fg.MasterOfRegolarity.starter._language._translate("strMonthLicenseExpired");
 break;
case 2:
_strmessage = fg.MasterOfRegolarity.starter._language._translate("str6MonthsLicenseExpired");
 break;
}
// Main is called only if it defines ShowMessageLizenzExpired, so nothing happens when it does not.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowMessageLizenzExpired")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(fg.MasterOfRegolarity.main.getObject()),"ShowMessageLizenzExpired",(Object)(_strmessage),(Object)(fg.MasterOfRegolarity.starter._language._translate("strLicenseExpired")));
 };
return "";
}
/**
 * Fast dispatch for calls by sub name. Only SHOWMESSAGELIZENZEXPIRED is matched here, with the
 * first argument as the product id. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOWMESSAGELIZENZEXPIRED"))
	return _showmessagelizenzexpired((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
