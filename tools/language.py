"""Writes src/main/assets/language.dbx, the translator's table, from the texts below."""
import os
import sqlite3

TEXTS = {
    "Atomtime": "Atomic time", "Calibration": "Wheel calibration",
    "CalibrationInfo": "<p>Wheel calibration: drive the reference distance; the measured distance shows the wheel pulses counted meanwhile. (Placeholder text.)</p>",
    "ClockSync": "Clock synchronisation", "CurrentLap": "Current lap", "DeletAll": "Delete all",
    "DeletAllAsk": "Delete all files?", "Detailsoflap": "Details of the lap", "EMailText": "Race file",
    "EMailText2": "Training log", "FileImport": "File import", "FileIsEmpty": "The file is empty.",
    "Filewilldeleted": "The file will be deleted.", "GPS": "GPS", "ImportNotAllowed": "Import not possible",
    "Landscape": "Landscape", "Landscapereversed": "Landscape reversed", "Manuell": "Manual",
    "NoLapSaved": "No saved file", "Normal": "Normal", "PrivacyPolicy": "Privacy policy",
    "PrivacyPolicyAccept": "I accept the privacy policy",
    "PrivacyPolicyText": "<h3>Privacy policy</h3><p>Placeholder text: the app's own privacy policy is not part of this project.</p>",
    "RaceInput": "Race input", "SavedRace": "Saved races", "Savedlaps": "Saved laps",
    "SecretTimer": "Secret timer", "Settings": "Settings",
    "StartTimeMeasurement": "Start time measurement", "StopTimeMeasurement": "Stop time measurement",
    "Training": "Training",
    "WrongImportDirectory": "The file is already in the folder #; choose it from another folder.",
    "btnReset1": "Reset", "btnReset2": "Reset 2", "btnReset3": "Reset 3", "msgSicher": "Are you sure?",
    "str6MonthsLicenseExpired": "Your 6-month licence has expired.", "strBack": "Back",
    "strFileExist": "exists already. Replace it?", "strImportOK": "File imported",
    "strInAppBillingError": "The store cannot be reached.", "strJa": "Yes",
    "strLicenseExpired": "Licence expired", "strMinutes": "one minute;two minutes;three minutes;four minutes;five minutes",
    "strMonthLicenseExpired": "Your 1-month licence has expired.", "strNein": "No",
    "strNoFileSelected": "No file selected", "strOpen": "Open", "strStandort": "Location",
    "strYearLicenseExpired": "Your 1-year licence has expired.",
    "1month": "1-month licence", "6month": "6-month licence", "1year": "1-year licence",
    "strConnectingStore": "Connecting to the store...", "strLicences": "Licences",
    "strLicensedUntil": "Licensed until", "strLiteVersion": "Lite version",
    "strLiteVersionInfo": "This is the lite version. A licence unlocks all functions. Show the licences?",
    "strNewVersion": "New version", "strNewVersionInfo": "A new version of the app is available in the store.",
}

path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "language.dbx")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE Language (id INTEGER PRIMARY KEY, key TEXT, en_US TEXT)")
db.executemany("INSERT INTO Language (key, en_US) VALUES (?, ?)", sorted(TEXTS.items()))
db.commit()
db.close()
